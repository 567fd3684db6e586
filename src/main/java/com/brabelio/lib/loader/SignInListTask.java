/*
 * Background thread for SignInListLoader: checks login, then serves the list from ObjectCache
 * unless forceRefresh is set, or downloads it and posts code 1 or -1.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class SignInListTask extends Thread {
	final SignInListLoader owner;

	SignInListTask(SignInListLoader paramSignInListLoader) {
		owner = paramSignInListLoader;
	}

	@Override
	public void run() {
		// The login check comes first, so a signed-out user gets -1 with no status 0 before it.
		if (owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录");
			return;
		}
		owner.sendMessage(0, "正在获取信息列表...");
		// A cache hit posts code 1 with no total count and makes no network call.
		if ((!this.owner.forceRefresh)
				&& (ObjectCache.getInstance().isCached(owner.cacheKey))) {
			SigninList list = (SigninList) ObjectCache.getInstance()
					.loadObject(owner.cacheKey);
			owner.sendMessage(1, list);
			return;
		}

		try {
			// ApiClient2 is initialised only on the network path, after the cache check.
			ApiClient2.init(this.owner.context);
			SigninList list = owner.requestSignInList();
			if (owner.isSuccess(list)) {
				owner.sendMessage(1, list,
						owner.getTotalCount(list));
			} else {
				LogUtil.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(-1, list.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
