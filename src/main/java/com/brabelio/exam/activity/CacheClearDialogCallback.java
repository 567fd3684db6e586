/*
 * Handles the confirm popup for clearing cached exam data; only the left button acts. It resets
 * the two download flags in preferences, deletes every stored question, drops the cached syllabus
 * object and tells the user with a toast.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.SyllabusLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.PrefsUtils;

class CacheClearDialogCallback implements ConfirmPopup.ConfirmListener {
    final SettingActivity activity;

    CacheClearDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
    }

    public void onRightClick(Button button) {
    }

    /**
     * The left button is the one that clears. The two flags go back to false so the app no longer
     * treats questions or resources as downloaded. The order here has no dependency between steps.
     */
    public void onLeftClick(Button button) {
        PrefsUtils.putBoolean(this.activity.appContext, "download_all_questions", false);
        PrefsUtils.putBoolean(this.activity.appContext, "resource_downloaded", false);
        QuestionDao.deleteAll();
        ObjectCache.getInstance().deleteObject(SyllabusLoader.cacheKey);
        AppUtil.showToast(this.activity.appContext, "缓存清除成功");
    }
}
