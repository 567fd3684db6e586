/*
 * Adapts SyncTask to notes: the upload goes to note/upload. Once the server accepts it, the
 * comma-joined note ids go to NoteDao.markSynced, which runs on the sync thread.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.NoteDao;

import java.util.List;

/**
 * Uploads unsynced notes (note/upload).
 */
public class NoteSyncTask extends SyncTask<Note> {

	public NoteSyncTask(AppContext context, List<Note> rows) {
		super(context, rows);
	}

	@Override
	protected String getAction() {
		return "m=note&a=upload";
	}

	@Override
	protected int getRowId(Note row) {
		return row.getId();
	}

	@Override
	protected void markSynced(String ids) {
		NoteDao.markSynced(ids);
	}
}
