/*
 * Listener for the start-up CategoryListLoader of AppStart; it does nothing at start and reacts
 * only to the outcome.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

/**
 * Start-up: the categories are saved by the loader itself; a failure shows the loader's message and start-up waits.
 */
class CacheLoadCallback implements CategoryListLoader.CategoryListListener {
    final AppStart activity;

    CacheLoadCallback(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
        LogUtil.error(message);
        // No flag is set on error, so this step never counts as done and startFadeIn is not called
        // from here.
        AppUtil.showToast(activity.app, message);
    }

    @Override
    public void onCategoryList(CategoryList list) {
        // Like the other start-up callbacks, it sets its own flag first and then calls
        // startFadeIn.
        activity.payConfigLoaded = true;
        activity.startFadeIn();
    }
}
