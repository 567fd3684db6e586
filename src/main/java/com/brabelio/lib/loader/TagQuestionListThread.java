package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.util.LogUtil;

class TagQuestionListThread extends Thread {
	final TagQuestionListRequest owner;

	TagQuestionListThread(TagQuestionListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在加载试题...");
		try {
			ApiClient2.init(owner.context);
			QuestionList list = owner.fetchQuestions();
			if (owner.isSuccess(list)) {
				owner.sendMessage(1, list);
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
