/*
 * Routes a tap on a category row. A category with children opens another category list, a category
 * with local questions opens the question screen, and any other category is downloaded through the
 * category screen.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionCategoryActivity activity;

    CategoryItemClickListener(QuestionCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The row's Category object is read from the tag of its index text view, so the adapter
        // must set that tag on every row; without it item is null and the next line throws.
        final Category item = (Category) view.findViewById(R.id.text_index).getTag();
        // Children are checked first, so a category with both children and questions opens the
        // child list; practiceType is passed on so every nested screen keeps the same mode.
        if (CategoryDao.hasChildren(item.getId())) {
            LogUtil.error("发现子分类");
            //有子分类,打开子分类列表
            Intent category = new Intent(activity.context, QuestionCategoryActivity.class);
            category.putExtra("parentId", item.getId());
            category.putExtra("practiceType", activity.practiceType);
            activity.startActivity(category);
            return;
        }
        if (QuestionDao.countByCatId(item.getId()) > 0) {
            //本地已有试题,按categoryId显示指定的试题
            Intent exercise = new Intent(activity.context, QuestionActivity.class);
            exercise.putExtra("cateId", item.getId());
            exercise.putExtra("practiceType", activity.practiceType);
            activity.startActivity(exercise);
            return;
        }
        //否则开始加载这个分类对应的试题数据
        activity.loadCategoryData(item.getId());
    }
}
