package com.brabelio.lib.loader.request;

import com.brabelio.lib.api.loader.NoteSyncTask;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.core.AppContext;

import java.util.List;

/**
 * The note upload under the name the note screens use; the work is done by NoteSyncTask.
 */
public class NoteSyncLoader extends NoteSyncTask {

	public NoteSyncLoader(AppContext context, List<Note> notes) {
		super(context, notes);
	}
}
