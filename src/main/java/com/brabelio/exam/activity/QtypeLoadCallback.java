/*
 * QuestionCategoryLoader listener for AppStart; success inserts the received question types, and
 * both outcomes set qtypeLoaded and call startFadeIn.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.util.LogUtil;

/**
 * Start-up: stores the question types. A failure still lets the start go on.
 */
class QtypeLoadCallback implements QuestionCategoryLoader.Callback {
    final AppStart activity;

    QtypeLoadCallback(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
        LogUtil.error(message);
        activity.qtypeLoaded = true;
        activity.startFadeIn();
    }

    @Override
    public void onCategories(QtypeList result) {
        // insertAll returns before the flag is set, so the types are written by the time the
        // fade-in check sees qtypeLoaded.
        QtypeDao.insertAll(result.getList());
        activity.qtypeLoaded = true;
        activity.startFadeIn();
    }
}
