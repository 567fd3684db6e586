package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.core.AppContext;

import java.util.List;

/**
 * The note upload under this second name; the work is done by NoteSyncTask.
 */
public class NoteSyncLoader extends com.brabelio.lib.loader.request.NoteSyncLoader {

	public NoteSyncLoader(AppContext context, List<Note> notes) {
		super(context, notes);
	}
}
