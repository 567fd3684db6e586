/*
 * Downloads the answer list in the background and writes the returned questions' answers into the
 * local database. It reports status 0 first, then 1 with the list and total, or -1 with an error.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

/**
 * 获取问题答案与解析列表线程
 */
class AnswerListThread extends Thread {
	final AnswerListRequest request;

	AnswerListThread(AnswerListRequest spRequest) {
		request = spRequest;
	}

	@Override
	public void run() {
		request.notifyStatus(0, "正在下载答案与解析");
		try {
			ApiClient2.init(request.context);
			QuestionList obj = request.sendRequest();
			if (request.checkResult(obj)) {
				// The database update runs only when the reported total and the list are both
				// non-empty; status 1 is still sent otherwise.
				if (request.getTotal(obj) > 0 && obj.getList().size() > 0) {
					QuestionDao.updateAnswers((obj.getList()));
				}
				request.notifyStatus(1, obj, request.getTotal(obj));
			} else {
				LogUtil.error("发现服务器返回的错误" + obj.getError_message());
				request.notifyStatus(-1, obj.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			request.notifyStatus(-1, "系统运行异常");
		}
	}
}
