/*
 * Passes CommentVoteLoader messages on: 0 is the loading text, -1 the error text, and any other
 * code the updated Comment. Messages that arrive before a callback is set are dropped.
 */
package com.brabelio.lib.loader.task;

import android.os.Handler;
import android.os.Message;
import com.brabelio.lib.bean.Comment;

class CommentVoteHandler extends Handler {
	final CommentVoteLoader owner;

	CommentVoteHandler(CommentVoteLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onLoading((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onError((String) msg.obj);
		} else {
			owner.listener.onSuccess((Comment) msg.obj);
		}
	}
}
