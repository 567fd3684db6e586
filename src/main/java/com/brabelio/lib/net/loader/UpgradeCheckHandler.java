/*
 * Passes messages to the loader's protected hooks rather than to a callback, so subclasses that
 * override onLoading, onFailure or onResult receive them.
 */
package com.brabelio.lib.net.loader;

import android.os.Handler;
import android.os.Message;

class UpgradeCheckHandler extends Handler {
	final UpgradeCheckLoader owner;

	UpgradeCheckHandler(UpgradeCheckLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.onLoading((String) msg.obj);
		} else if (msg.what == -1) {
			owner.onFailure((String) msg.obj);
		} else {
			owner.onResult((String) msg.obj);
		}
	}
}
