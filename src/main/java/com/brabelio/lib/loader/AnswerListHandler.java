/*
 * Passes the QuestionList carried in message.obj to the answer-list listener, unless there is no
 * listener or the request reports the message as stale.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

/**
 * 获取问题答案与解析列表 Handler
 */
class AnswerListHandler extends Handler {
	final AnswerListRequest request;

	AnswerListHandler(AnswerListRequest spRequest) {
		super();
		request = spRequest;
	}

	@Override
	public void handleMessage(Message message) {
		if (request.listener == null) {
			return;
		}
		if (request.isStale(request.listener, message)) {
			return;
		}
		QuestionList list = (QuestionList) message.obj;
		request.listener.onAnswerListResult(list);
	}
}
