/*
 * Runs one search off the main thread. It first sends a status message, then reads the page from
 * the local database when offline or from the server otherwise. It ends by sending either the list
 * with its page and total, or an error text.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.NetworkUtil;

import java.util.ArrayList;

class SearchQuestionThread extends Thread {
	final SearchQuestionLoader owner;

	SearchQuestionThread(SearchQuestionLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在搜索...");
		try {
			QuestionList list;
			if (!NetworkUtil.isConnected(owner.context)) {
				// 离线搜索: the downloaded questions only; the total is what this page holds.
				list = new QuestionList();
				list.setList((ArrayList) QuestionDao.searchPage(owner.keyword, owner.page, owner.pageSize));
				list.setTotal_record(list.getList().size());
			} else {
				ApiClient2.init(owner.context);
				list = owner.search();
			}
			// Both paths go through the same isSuccess check before the success message is sent.
			if (owner.isSuccess(list)) {
				owner.sendMessage(1, list, owner.page, owner.getTotal(list));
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
