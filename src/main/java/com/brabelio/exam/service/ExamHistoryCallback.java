/*
 * Marks the exam history load for CloudService by saving the "loadExamHistory" preference as true
 * in onStart(). That happens before any page arrives, so the flag is set even if the load later
 * fails. Errors are only logged, and loaded pages are ignored.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.loader.PracticeListLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;

class ExamHistoryCallback implements PracticeListLoader.PracticeListListener {
    final CloudService service;

    ExamHistoryCallback(final CloudService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        PrefsUtils.saveBoolean(service.appContext, "loadExamHistory", true);
    }

    @Override
    public void onPracticesLoaded(final PracticeList list,
            final int total, final int page) {
    }

    @Override
    public void onStart(final String msg) {
    }

    @Override
    public void onError(final String msg) {
        LogUtil.error("GetExamHistoryListAsyncTask error:" + msg);
    }
}
