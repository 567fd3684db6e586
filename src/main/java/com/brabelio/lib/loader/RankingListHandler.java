/*
 * Delivers ranking results to the RankingListCallback, passing the message's obj as a RankingList
 * and arg1 as totalResults. RankingListTask supplies getTotalCount as that count. Messages are
 * dropped when no listener is set, and those for which handleStatusMessage returns true are not
 * forwarded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.RankingList;

class RankingListHandler extends Handler {
	final RankingListLoader owner;

	RankingListHandler(RankingListLoader paramRankingListLoader) {
		owner = paramRankingListLoader;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		if (owner.listener == null) {
			return;
		}
		if (!owner.handleStatusMessage(owner.listener,
				paramMessage)) {
			RankingList localList = (RankingList) paramMessage.obj;
			int i = paramMessage.arg1;
			owner.listener.onRankingListLoaded(localList, i);
		}
	}
}
