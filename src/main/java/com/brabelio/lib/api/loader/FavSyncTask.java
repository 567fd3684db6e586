/*
 * Supplies SyncTask with the favorite/upload action and the id of each favourite row. After an
 * accepted upload, SyncThread passes the joined ids, e.g. "4,9", to QuestionFavDao.markSynced.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.QFav;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.QuestionFavDao;

import java.util.List;

/**
 * Uploads unsynced favourites (favorite/upload).
 */
public class FavSyncTask extends SyncTask<QFav> {

	public FavSyncTask(AppContext context, List<QFav> rows) {
		super(context, rows);
	}

	@Override
	protected String getAction() {
		return "m=favorite&a=upload";
	}

	@Override
	protected int getRowId(QFav row) {
		return row.getId();
	}

	@Override
	protected void markSynced(String ids) {
		QuestionFavDao.markSynced(ids);
	}
}
