/*
 * Forwards a message from the request's worker to its listener, handing message.obj over as a
 * string.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

/**
 * 问题解析反馈 Handler
 */
class AnalysisHandler extends Handler {
	
	final AnalysisRequest request;

	AnalysisHandler(AnalysisRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void handleMessage(Message message) {
		if (request.listener == null) {
			return;
		}
		if (request.isStale(request.listener, message)) {
			return;
		}
		// A message whose obj is not a String throws ClassCastException here.
		request.listener.onAnalysisResult((String) message.obj);
	}
}
