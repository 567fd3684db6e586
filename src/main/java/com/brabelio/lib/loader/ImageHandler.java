/*
 * Turns ImageThread's messages into ImageListener calls on the handler's thread: 0 gives the start
 * text, -1 the error text, and any other code the bitmap.
 */
package com.brabelio.lib.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	final ImageTask owner;

	ImageHandler(ImageTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// With no listener set the message is dropped, not kept for later.
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onDownloadStart((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onDownloadError((String) msg.obj);
		} else {
			owner.listener.onBitmapLoaded((Bitmap) msg.obj);
		}
	}
}
