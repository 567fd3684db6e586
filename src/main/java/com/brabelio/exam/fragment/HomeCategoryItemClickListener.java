/*
 * Routes a tap on a category row in HomeFragmentNew. Categories with children open a swipe screen
 * of their children, and leaf categories holding questions open practice. Leaf categories without
 * questions are reloaded in place through the fragment's loadCategory.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionCategorySwipeActivity;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

class HomeCategoryItemClickListener implements  android.widget.AdapterView.OnItemClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeCategoryItemClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The Category is read from the tag of the row's R.id.text_index view, so the adapter must
		// set that tag. The position and id arguments are not used.
		Category category= (Category) view.findViewById(R.id.text_index).getTag();
		if (CategoryDao.hasChildren(category.getId())) {
			LogUtil.error("发现子分类");
			Intent intent = new Intent(newHomeFragment.app,QuestionCategorySwipeActivity.class);
			intent.putExtra("parentId", category.getId());
			intent.putExtra("practiceType", Practice.CHAPTER_MOD);
			newHomeFragment.startActivity(intent);
		}else {
			// A leaf starts chapter practice only when at least one question belongs to it.
			if (QuestionDao.countByCatId(category.getId()) > 0) {
				Intent intent = null;
				intent= new Intent(newHomeFragment.app,QuestionActivity.class);
				intent.putExtra("cateId", category.getId());
				intent.putExtra("practiceType", Practice.CHAPTER_MOD);
				newHomeFragment.startActivity(intent);
			}else{
				// With no children and no questions, the id goes back to the fragment to load.
				newHomeFragment.loadCategory(category.getId());
			}
		}
	}
}
