/*
 * Progress callback for a category download that drives the category screen's progress dialog and
 * refresh icon animation. On success it reloads the visible children of the current parent into
 * the list adapter.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.sync.CategoryLoader;

class CategoryLoadCallback implements CategoryLoader.Callback {

    final QuestionCategoryActivity activity;

    CategoryLoadCallback(QuestionCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String msg) {
        activity.showProgress(msg);
        //开始动画
        if (activity.refreshAnimation != null) {
            activity.refreshImage.startAnimation(activity.refreshAnimation);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissProgress();
        //停止动画.
        activity.refreshImage.clearAnimation();
    }

    @Override
    public void onSuccess() {
        activity.dismissProgress();
        //列出该分类的子项
        activity.categories = CategoryDao.listVisibleChildren(activity.parentId);
        activity.categoryAdapter.update(activity.categories,activity.showRefresh);
        //停止动画.
        activity.refreshImage.clearAnimation();
    }
}
