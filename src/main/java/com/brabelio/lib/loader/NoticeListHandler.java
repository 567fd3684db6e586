/*
 * Passes any notice list message that the base handleCallback leaves unhandled to the callback's
 * onNotices, cast to NoticeList.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.NoticeList;

class NoticeListHandler extends Handler {

	final NoticeListLoader owner;

	NoticeListHandler(NoticeListLoader ql) {
		owner = ql;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			NoticeList result = (NoticeList) msg.obj;

			owner.callback.onNotices(result);
		}
	}
}
