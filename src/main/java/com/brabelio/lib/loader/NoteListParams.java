/*
 * Builds the note list request with the loader's current page number.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class NoteListParams extends HashMap<String, String> {

	final NoteListLoader owner;

	NoteListParams(NoteListLoader nll) {
		owner = nll;
		put("page", String.valueOf(owner.page));
	}

}
