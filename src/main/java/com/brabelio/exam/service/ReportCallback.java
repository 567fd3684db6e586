/*
 * Saves the "loadReport" preference as true for CloudService only once the report list has fully
 * completed. Page results, messages and errors are not handled, so a failed load leaves the flag
 * unset.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.ReportList;
import com.brabelio.lib.loader.ReportListTask;
import com.brabelio.lib.util.PrefsUtils;

class ReportCallback implements ReportListTask.ReportListListener {
    final CloudService service;
    ReportCallback(final CloudService service) {
        this.service = service;
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onReportListPage(ReportList list, int total, int page) {
    }

    @Override
    public void onReportListComplete() {
        PrefsUtils.saveBoolean(service.appContext, "loadReport", true);
    }
}
