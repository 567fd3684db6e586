/*
 * Background thread for RankingListLoader: posts status 0, initialises ApiClient2, requests the
 * ranking, and posts code 1 with the list and getTotalCount or -1 with the server's error message.
 * Any exception yields -1 with a generic text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.RankingList;
import com.brabelio.lib.util.LogUtil;

class RankingListTask extends Thread {
	final RankingListLoader owner;

	RankingListTask(RankingListLoader paramRankingListLoader) {
		this.owner = paramRankingListLoader;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在获取排行榜");
		try {
			ApiClient2.init(this.owner.context);
			RankingList list = owner.requestRankingList();
			if (owner.isSuccess(list)) {
				owner.sendMessage(1, list,
						owner.getTotalCount(list));
			} else {
				LogUtil.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(-1, list.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "获取数据失败");
		}
	}
}
