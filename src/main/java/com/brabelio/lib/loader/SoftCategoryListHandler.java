/*
 * Forwards software category results to the SoftCategoryListListener. Messages for which
 * handleStatusMessage returns false are cast to SoftCategoryList and passed to
 * onSoftCategoryLoaded, and all messages are ignored while no listener is set.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftCategoryList;

class SoftCategoryListHandler extends Handler {
	final SoftCategoryListLoader owner;

	SoftCategoryListHandler(SoftCategoryListLoader paramSoftCategoryListLoader) {
		owner = paramSoftCategoryListLoader;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		if (owner.listener == null) {
			return;
		}
		if (!owner.handleStatusMessage(owner.listener,
				paramMessage)) {
			SoftCategoryList localList = (SoftCategoryList) paramMessage.obj;
			owner.listener.onSoftCategoryLoaded(localList);
		}
	}
}
