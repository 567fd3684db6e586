/*
 * Runs one Goldenkey status request in the background. It reports a start status, then either the
 * result or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.util.LogUtil;

class GoldenkeyThread extends Thread {

	final GoldenkeyLoader owner;

	GoldenkeyThread(GoldenkeyLoader ql) {
		owner = ql;
	}

	@Override
	public void run() {
		// Without a logged-in user, it reports "please log in first" and makes no request.
		if( owner.context.getCurrentUser() == null ){
			owner.sendStatus(-1,"请先登录");
			return;
		}
		owner.sendStatus(0,"正在获取信息...");
		try {
			ApiClient2.init(owner.context);
			Goldenkey result = owner.fetchStatus();
			if (owner.isValid(result)) {
				owner.sendResult(1, result);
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
