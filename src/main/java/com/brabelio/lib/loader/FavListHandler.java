/*
 * Routes FavListTask messages by what. 0 carries progress text, -1 an error, and 2 one parsed page
 * with msg.arg2 as the total and the task's current page; any other value signals completion.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QFavList;

class FavListHandler extends Handler {
	final FavListTask owner;

	FavListHandler(FavListTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onMessage((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onError((String) msg.obj);
		} else if (msg.what == 2) {
			// page is read from the task when the message is handled, not when it was sent.
			owner.listener.onFavListPage((QFavList) msg.obj, msg.arg2, owner.page);
		} else {
			owner.listener.onFavListComplete();
		}
	}
}
