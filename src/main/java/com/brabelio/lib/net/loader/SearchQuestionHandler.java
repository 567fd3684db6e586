/*
 * Routes search messages to the owner's Callback: 0 goes to onLoading, -1 to onError, and any
 * other value to onSuccess with the QuestionList's list plus arg1 and arg2 as page and total.
 */
package com.brabelio.lib.net.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

class SearchQuestionHandler extends Handler {
	final SearchQuestionLoader owner;

	SearchQuestionHandler(SearchQuestionLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback == null) {
			return;
		}
		if (msg.what == 0) {
			owner.callback.onLoading((String) msg.obj);
		} else if (msg.what == -1) {
			owner.callback.onError((String) msg.obj);
		} else {
			owner.callback.onSuccess(((QuestionList) msg.obj).getList(), msg.arg1, msg.arg2);
		}
	}
}
