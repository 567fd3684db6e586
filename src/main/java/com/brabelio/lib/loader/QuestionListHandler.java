/*
 * Routes question download messages to the callback. A message with what 2 carries a page of
 * questions, with the loaded count in arg1 and the total in arg2. Any other unconsumed message
 * triggers onStart.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

class QuestionListHandler extends Handler {

	final QuestionListLoader owner;

	QuestionListHandler(QuestionListLoader qll) {
		owner = qll;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			QuestionList result = (QuestionList) msg.obj;

			if( msg.what == 2 ){
				int loaded = msg.arg1;
				int total = msg.arg2;
				owner.callback.onQuestions(result, loaded, total);
			}else{
				owner.callback.onStart();
			}
		}
	}
}
