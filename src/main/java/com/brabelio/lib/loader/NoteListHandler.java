/*
 * Routes note sync messages to the callback. A message with what 2 carries a page of notes, with
 * the loaded count in arg1 and the total in arg2. Any other unconsumed message calls onStart.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.NoteList;

class NoteListHandler extends Handler {

	final NoteListLoader owner;

	NoteListHandler(NoteListLoader ql) {
		owner = ql;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			NoteList result = (NoteList) msg.obj;

			if( msg.what == 2 ){
				int loaded = msg.arg1;
				int total = msg.arg2;
				owner.callback.onNotes(result, loaded, total);
			}else{
				owner.callback.onStart();
			}
		}
	}
}
