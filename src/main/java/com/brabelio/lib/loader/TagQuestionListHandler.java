/*
 * Passes TagQuestionListRequest messages on: 0 is the start text and -1 the failure text. Any
 * other code carries a QuestionList, whose list is unpacked and passed on with the request's id
 * and page so the listener can tell which page arrived.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

class TagQuestionListHandler extends Handler {
	final TagQuestionListRequest owner;

	TagQuestionListHandler(TagQuestionListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onStart((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onFailure((String) msg.obj);
		} else {
			owner.listener.onLoaded(((QuestionList) msg.obj).getList(), owner.id, owner.page);
		}
	}
}
