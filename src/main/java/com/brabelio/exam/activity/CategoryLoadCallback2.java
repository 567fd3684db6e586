/*
 * QuestionListLoader callback bound to one Category of UpdateLogActivity. It drives the activity's
 * loading indicator and its updating flag, and on completion commits the category's version and
 * runs checkUpdate again.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

/**
 * Downloads one updatable category for the update log screen; when it is done the new version is
 * applied and the next pending category is checked.
 */
class CategoryLoadCallback2 implements QuestionListLoader.Callback {
    final UpdateLogActivity activity;
    final Category category;

    CategoryLoadCallback2(UpdateLogActivity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        // Clearing updating on failure allows another attempt; the category's version is left as
        // it was.
        activity.updating = false;
        AppUtil.showToast(activity.appContext, message);
    }

    @Override
    public void onQuestions(QuestionList questions, int loaded, int total) {
        // Each batch replaces the loading text with loaded/total, e.g. 30/120.
        activity.showLoading("解压进度:" + loaded + "/" + total);
    }

    /**
     * The no-argument onStart serves as the finish step here.
     */
    @Override
    public void onStart() {
        activity.hideLoading();
        // The version is applied before updating is cleared and checkUpdate runs, so the re-check
        // runs against the applied version.
        CategoryDao.applyNewVersion(category.getId());
        activity.updating = false;
        AppUtil.showToast(activity.appContext, "分类[" + category.getName() + "]数据更新完成");
        activity.checkUpdate(activity, false);
    }
}
