/*
 * Routes PrintTask messages on the handler's thread: 0 gives progress text, -1 error text, and any
 * other code the document URL string. With no listener, messages are dropped.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class PrintHandler extends Handler {
	final PrintTask owner;

	PrintHandler(PrintTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onPrinting((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onError((String) msg.obj);
		} else {
			owner.listener.onPrintResult((String) msg.obj);
		}
	}
}
