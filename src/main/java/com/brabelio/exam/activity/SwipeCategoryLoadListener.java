/*
 * Follows a category sync on the swipe screen. Status updates show progress and spin the refresh
 * icon, and errors stop both. Success reloads the visible children of the current parent from the
 * database into the adapter.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.net.sync.CategorySyncLoader;

class SwipeCategoryLoadListener implements CategorySyncLoader.Callback {

    final QuestionCategorySwipeActivity activity;

    SwipeCategoryLoadListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(String status) {
        activity.showProgress(status);
        // The spin starts only when the activity has created an animation; clearAnimation later is
        // called regardless.
        if(activity.refreshAnimation!=null){
            activity.refreshImage.startAnimation(activity.refreshAnimation);
        }
    }

    @Override
    public void onError(String msg) {
        activity.hideProgress();
        activity.refreshImage.clearAnimation();
    }

    @Override
    public void onSuccess() {
        activity.hideProgress();
        activity.categories = CategoryDao.listVisibleChildren(activity.parentId);
        activity.categoryAdapter.update(activity.categories, activity.showRefresh);
        activity.refreshImage.clearAnimation();
    }
}
