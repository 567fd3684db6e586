/*
 * Runs one notice list request in the background. It reports a start status, then either code 1
 * with the list or -1 with the server's error message; nothing is cached.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.util.LogUtil;

class NoticeListThread extends Thread {

	final NoticeListLoader owner;

	NoticeListThread(NoticeListLoader ql) {
		owner = ql;
	}

	@Override
	public void run() {
		owner.sendStatus(0,"正在获取文章列表...");
		try {
			ApiClient2.init(owner.context);
			NoticeList result = owner.fetchNoticeList();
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
