/*
 * Listener for a CategoryListLoader started from AdvanceSettingActivity: it shows the activity's
 * progress with the loader's message at start and dismisses it on either outcome.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.util.AppUtil;

/**
 * Reload of the categories from the advanced settings; the loader stores them itself.
 */
class AdvanceSettingCategoryCallback implements CategoryListLoader.CategoryListListener {
    final AdvanceSettingActivity activity;

    AdvanceSettingCategoryCallback(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showProgress(message);
    }

    @Override
    public void onError(String message) {
        activity.dismissProgress();
        AppUtil.showToast(activity.context, message);
    }

    @Override
    public void onCategoryList(CategoryList list) {
        activity.dismissProgress();
        // The received list is not used here; success only shows a refresh-succeeded toast.
        AppUtil.showToast(activity.context, "刷新成功");
    }
}
