/*
 * Handles taps on a category row's swipe actions, whose indexes follow CategorySwipeMenuCreator: 0
 * is print and 1 is error-prone questions. In both cases a category with children opens a nested
 * swipe list for it, while a leaf leads to printing or top-20 practice. Printing a leaf requires
 * login, and every path under index 1 requires login and the golden key.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.view.swiplistview.SwipeMenu;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class SwipeMenuItemSelectListener implements SwipeMenuListView.OnMenuItemClickListener {

    final QuestionCategorySwipeActivity activity;

    SwipeMenuItemSelectListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row position indexes activity.categories directly, so that list must keep the same
        // order as the adapter.
        Category category = activity.categories.get(position);
        switch (index) {
            case 0:
                // print
            {
                // A parent category opens another swipe list with the same practice type; no login
                // check is made on this path.
                if (category.getChildrenCount() > 0) {
                    Intent intent = new Intent(activity.app, QuestionCategorySwipeActivity.class);
                    intent.putExtra("parentId", category.getId());
                    intent.putExtra("practiceType", activity.practiceType);
                    activity.startActivity(intent);
                } else {
                    if (activity.app.getCurrentUser() == null) {
                        AppUtil.showToast(activity.app, "请先登录！");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        Intent intent2 = new Intent(activity.app, PrintGuardActivity.class);
                        // Print type 1 carries the category id as a string, so id 42 becomes "42".
                        intent2.putExtra("print_type", 1);
                        intent2.putExtra("ext_info", String.valueOf(category.getId()));
                        activity.startActivity(intent2);
                    }
                }
                break;
            }
            case 1:
                // error-prone questions
            {

                if (activity.app.getCurrentUser() == null) {
                    AppUtil.showToast(activity.app, "请先登录！");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Login and then golden key are checked before children are considered, so a
                    // user without the key is sent to purchase even for a parent category.
                    if (activity.app.isGoldenKey()) {
                        if (category.getChildrenCount() > 0) {
                            LogUtil.error("发现子分类");
                            Intent intent = new Intent(activity.app, QuestionCategorySwipeActivity.class);
                            intent.putExtra("parentId", category.getId());
                            intent.putExtra("practiceType", activity.practiceType);
                            activity.startActivity(intent);
                        } else {
                            activity.openCategory(category, Practice.TOP20_MOD);
                        }
                    } else {
                        AppUtil.showToast(activity.app, "此功能仅限尊贵的金钥匙用户可用！");
                        activity.startActivity(new Intent(activity, BuyCoinsActivity.class));
                    }
                }
                break;
            }
        }
        return false;
    }
}
