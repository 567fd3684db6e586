package com.brabelio.lib.api.request;

import com.brabelio.lib.bean.Report;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.loader.ExamResultLoader;

import java.util.List;

/**
 * The report upload under the name the exam result screen uses; the work is done by
 * ReportSyncTask and results go to an ExamResultLoader.Callback.
 */
public class ReportSyncLoader extends ExamResultLoader {

	public ReportSyncLoader(AppContext context, List<Report> reports) {
		super(context, reports);
	}
}
