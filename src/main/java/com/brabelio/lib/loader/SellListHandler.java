/*
 * Passes recent-sale results to the SellListCallback. The message obj is cast to List<Simple> and
 * arg1 is used as the row count, while pageNo is taken from the loader rather than from the
 * message. Without a listener, messages are discarded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Simple;

import java.util.List;

class SellListHandler extends Handler {
	final SellListLoader owner;

	SellListHandler(SellListLoader paramSellListLoader) {
		owner = paramSellListLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		// No listener set
		if (owner.listener == null) {
			return;
		}
		if (!owner.handleStatusMessage(owner.listener, msg)) {
			// The unchecked cast holds because SellListTask sends list.getList() as the success
			// object.
			@SuppressWarnings("unchecked")
			List<Simple> localList = (List<Simple>) msg.obj;
			final int rowCount = msg.arg1;
			owner.listener.onSellListLoaded(localList, owner.pageNo, rowCount);
		}
	}
}
