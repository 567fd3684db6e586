/*
 * Runs on the handler's thread and forwards error-rate results: messages for which
 * handleStatusMessage returns false are cast to QuestionList and passed to onErrorRateLoaded, and
 * with no listener every message is dropped.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

class ErrorRateHandler extends Handler {
	final ErrorRateListLoader owner;

	ErrorRateHandler(ErrorRateListLoader paramErrorRateListLoader) {
		owner = paramErrorRateListLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (!owner.handleStatusMessage(owner.listener, msg)) {
			QuestionList localList = (QuestionList) msg.obj;
			owner.listener.onErrorRateLoaded(localList);
		}
	}
}
