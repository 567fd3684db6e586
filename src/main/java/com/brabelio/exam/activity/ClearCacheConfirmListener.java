/*
 * Handles the answer to the clear-cache dialog. While a download is running it only shows a toast.
 * Otherwise, on button 1, it deletes all stored questions, resets both download flags, drops the
 * activity's category list and logs the start and the success into the activity's list.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.PrefsUtils;

class ClearCacheConfirmListener implements ConfirmDialog.Callback {
    final ClearCacheClickListener clearCacheClickListener;

    ClearCacheConfirmListener(ClearCacheClickListener clearCacheClickListener) {
        this.clearCacheClickListener = clearCacheClickListener;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(int which) {
        // The download check comes first, so every button is refused during a download and nothing
        // is deleted.
        if (clearCacheClickListener.activity.isDownloading) {
            AppUtil.showToast(clearCacheClickListener.activity.appContext, "正在下载最新数据，无法清除数据.");
        } else if (which == 1) {
            clearCacheClickListener.activity.categoryAdapter.prependItem("开始删除数据");
            QuestionDao.deleteAll();
            PrefsUtils.putBoolean(clearCacheClickListener.activity.appContext, "download_all_questions", false);
            PrefsUtils.putBoolean(clearCacheClickListener.activity.appContext, "download_all_questions_1", false);
            // Drops the in-memory category list so it no longer refers to the deleted questions.
            clearCacheClickListener.activity.categories = null;
            clearCacheClickListener.activity.categoryAdapter.prependItem("删除成功");
        }
    }
}
