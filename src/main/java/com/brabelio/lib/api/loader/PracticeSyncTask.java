/*
 * Binds SyncTask to practice answers, which are posted to the upload_practice action of the report
 * module. Each row's getId feeds the comma list that PracticeDao.markSynced receives after
 * acceptance.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.PracticeDao;

import java.util.List;

/**
 * Uploads unsynced practice answers (report/upload_practice).
 */
public class PracticeSyncTask extends SyncTask<Practice> {

	public PracticeSyncTask(AppContext context, List<Practice> rows) {
		super(context, rows);
	}

	@Override
	protected String getAction() {
		return "m=report&a=upload_practice";
	}

	@Override
	protected int getRowId(Practice row) {
		return row.getId();
	}

	@Override
	protected void markSynced(String ids) {
		PracticeDao.markSynced(ids);
	}
}
