/*
 * Listener for the category list load that CloudService starts. When the list arrives, it asks
 * CategoryDao for leaf categories that can be updated. If there are any, it has the service post
 * notification 5 saying the question data needs updating. Start and error events do nothing.
 */
package com.brabelio.exam.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.UpdateLogActivity;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.dao.CategoryDao;

import java.util.List;

class CategorySyncCallback implements CategoryListLoader.CategoryListListener {

    final CloudService cloudService;

    CategorySyncCallback(CloudService cloudService2) {
        cloudService = cloudService2;
    }

    @Override
    public void onStart(String message) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onCategoryList(CategoryList categoryList) {
        List<Category> list = CategoryDao.listUpdatableLeaves();
        // A null or empty result means there is nothing to update, so no notification is posted.
        if (list != null && list.size() > 0) {
            // Golden members go to the update log, others to the purchase screen
            Intent intent;
            if (cloudService.appContext.isGoldenMember()) {
                intent = new Intent(cloudService, UpdateLogActivity.class);
            } else {
                intent = new Intent(cloudService,BuyCoinsActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With request code 0 and no flags, an equivalent existing PendingIntent is returned
            // as it is rather than rebuilt.
            PendingIntent pendingIntentNews = PendingIntent.getActivity(cloudService, 0, intent, 0);
            // The fixed id 5 means repeated loads replace one notification instead of stacking new
            // ones.
            cloudService.updateNotification(5, "题库数据有更新",
                    "请更新数据到最新版本！", pendingIntentNews);
        }
    }

}
