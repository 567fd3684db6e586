/*
 * Background thread for ErrorRateListLoader: posts status 0, then requests the list. When the
 * request succeeds, it writes the stats to QuestionDao if both the total count and the list are
 * non-empty, and posts code 1 with the list and the total count. Otherwise it posts -1 with the
 * error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

class ErrorRateTask extends Thread {
	final ErrorRateListLoader owner;

	ErrorRateTask(ErrorRateListLoader paramErrorRateListLoader) {
		this.owner = paramErrorRateListLoader;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在下载易错题目");
		try {
			// ApiClient2 is initialised before the request because requestErrorRateList uses
			// ApiClient2.getInstance.
			ApiClient2.init(this.owner.context);
			QuestionList list = owner.requestErrorRateList();
			if (owner.isSuccess(list)) {
				if ((owner.getTotalCount(list) > 0)
						&& (list.getList().size() > 0)) {
					QuestionDao.updateStats(list.getList());
				}
				owner.sendMessage(1, list, owner.getTotalCount(list));
			} else {
				LogUtil.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(-1, list.getError_message());
			}
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}

	}
}
