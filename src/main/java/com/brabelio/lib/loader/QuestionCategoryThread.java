/*
 * Loads question categories in the background, preferring the cache. After a start status, it
 * sends either the cached list as code 1, a fetched list as a page, or an error.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class QuestionCategoryThread extends Thread {

	final QuestionCategoryLoader owner;

	QuestionCategoryThread(QuestionCategoryLoader qcl) {
		owner = qcl;
	}

	@Override
	public void run() {
		owner.sendStatus(0,"正在获取信息列表...");
		// Unlike the frequent questions thread, this ignores network state: any cached entry is
		// used unless forceRefresh is set.
		if (!owner.forceRefresh && ObjectCache.getInstance().isCached(owner.cacheKey)) {
			QtypeList result = (QtypeList) ObjectCache.getInstance()
					.loadObject(owner.cacheKey);
			owner.sendResult(1,result);
		} else {
			try {
				ApiClient2.init(owner.context);
				QtypeList result = owner.fetchCategories();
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
