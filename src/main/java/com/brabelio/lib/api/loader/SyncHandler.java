/*
 * Maps SyncThread's message codes onto SyncTask on the handler's looper thread: 0 starts, -1
 * fails, and every other code, such as 1, finishes.
 */
package com.brabelio.lib.api.loader;

import android.os.Handler;
import android.os.Message;

class SyncHandler extends Handler {
	final SyncTask<?> owner;

	SyncHandler(SyncTask<?> owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.onSyncStart((String) msg.obj);
		} else if (msg.what == -1) {
			owner.onSyncError((String) msg.obj);
		} else {
			owner.onSyncDone((String) msg.obj);
		}
	}
}
