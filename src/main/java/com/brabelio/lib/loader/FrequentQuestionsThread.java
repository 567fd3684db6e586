/*
 * Runs one frequent questions load in the background. It reports a starting status, then either
 * replays the cached list or fetches a fresh one, and reports either a page or an error.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.NetworkUtil;

class FrequentQuestionsThread extends Thread {

	final FrequentQuestionsLoader owner;

	FrequentQuestionsThread(FrequentQuestionsLoader ql) {
		owner = ql;
	}

	@Override
	public void run() {
		owner.sendStatus(0,"正在获取信息列表...");
		// The cache is used only when all three conditions hold: no network, no forced refresh,
		// and a cached entry exists. Whenever the network is up, it fetches.
		if (!NetworkUtil.isNetworkAvailable(owner.context) && !owner.forceRefresh && ObjectCache.getInstance().isCached(owner.cacheKey)) {
			FrequentlyQuestionsList result = (FrequentlyQuestionsList) ObjectCache.getInstance()
					.loadObject(owner.cacheKey);
			owner.sendResult(1,result);
		} else {
			try {
				ApiClient2.init(owner.context);
				FrequentlyQuestionsList result = owner.fetchList();
				if (owner.isValid(result)) {
					owner.sendPage(1, result, owner.getTotal(result));
				} else {
					LogUtil.error("发现服务器返回的错误"
							+ result.getError_message());
					owner.sendStatus(-1,result.getError_message());
				}
			} catch (Exception e) {
				e.printStackTrace();
				owner.sendStatus(-1,"系统运行异常");
			}
		}
	}
}
