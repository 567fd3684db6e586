/*
 * Binds SyncTask to study reports, which share the report module with practice answers but use the
 * upload_report action. Accepted rows are marked by passing their joined ids to
 * ReportDao.markSynced.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.Report;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ReportDao;

import java.util.List;

/**
 * Uploads unsynced study reports (report/upload_report).
 */
public class ReportSyncTask extends SyncTask<Report> {

	public ReportSyncTask(AppContext context, List<Report> rows) {
		super(context, rows);
	}

	@Override
	protected String getAction() {
		return "m=report&a=upload_report";
	}

	@Override
	protected int getRowId(Report row) {
		return row.getId();
	}

	@Override
	protected void markSynced(String ids) {
		ReportDao.markSynced(ids);
	}
}
