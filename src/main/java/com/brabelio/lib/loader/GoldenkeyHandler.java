/*
 * Delivers Goldenkey loader messages to the callback. Anything the base handleCallback does not
 * consume is cast to Goldenkey and passed to onStatus.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Goldenkey;

class GoldenkeyHandler extends Handler {

	final GoldenkeyLoader owner;

	GoldenkeyHandler(GoldenkeyLoader ql) {
		owner = ql;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			Goldenkey result = (Goldenkey) msg.obj;
			owner.callback.onStatus(result);
		}
	}
}
