/*
 * Posts a question correction, built by CorrectionParams, on a RequestThread and parses the reply
 * as a Simple. Results go through CorrectionHandler, which turns the delivered value into an int
 * for onSuccess.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Sends an error report (category and text) about a question.
 */
public class CorrectionTask extends BaseLoader {

	public interface CorrectionListener extends LoadListener {
		public void onSuccess(int count);
	}

	CorrectionListener listener;
	Question question;
	String category;
	String content;

	public CorrectionTask(AppContext context, Question question, String category, String content) {
		super(context);
		// The handler is created before the fields are stored. It does not read them, and
		// CorrectionParams reads them only when the request runs.
		this.handler = createHandler();
		this.question = question;
		this.category = category;
		this.content = content;
	}

	public void setListener(CorrectionListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CorrectionHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在提交纠错...", false) {
			@Override
			protected Object request() {
				return submitCorrection();
			}

			@Override
			protected Object deliver(Object result) {
				// Returns the Simple's toString() text as the value to deliver; CorrectionHandler
				// then converts that text into an int.
				return result.toString();
			}
		}.start();
	}

	protected Simple submitCorrection() {
		HashMap<String, String> params = new CorrectionParams(this);
		String url = "https://$HOST$/?g=android&m=feedback&a=correction";
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
