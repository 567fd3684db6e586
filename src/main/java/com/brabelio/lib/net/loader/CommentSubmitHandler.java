/*
 * Turns submission messages into SubmitListener calls: what 0 goes to onSubmitStart, -1 to
 * onSubmitError, and any other value passes a Comment to onSubmitSuccess. Messages are dropped
 * when no listener is set.
 */
package com.brabelio.lib.net.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Comment;

class CommentSubmitHandler extends Handler {
	final CommentSubmitLoader owner;

	CommentSubmitHandler(CommentSubmitLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onSubmitStart((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onSubmitError((String) msg.obj);
		} else {
			owner.listener.onSubmitSuccess((Comment) msg.obj);
		}
	}
}
