/*
 * Opens a tapped category on the swipe category screen. A category with children opens another
 * swipe list scoped to it. A leaf is opened for practice by the activity, using its current
 * practice type.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.LogUtil;

class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {

    final QuestionCategorySwipeActivity activity;

    CategoryItemClickListener2(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Category is read from the tag on the row's index text view rather than looked up by
        // position, so the adapter must set that tag on every row.
        Category category = (Category) view.findViewById(R.id.text_index).getTag();
        if (category.getChildrenCount() > 0) {
            LogUtil.error("发现子分类");
            Intent intent = new Intent(activity.app, QuestionCategorySwipeActivity.class);
            intent.putExtra("parentId", category.getId());
            intent.putExtra("practiceType", activity.practiceType);
            activity.startActivity(intent);
        } else {
            activity.openCategory(category, activity.practiceType);
        }
    }
}
