/*
 * Posts the given error information on a RequestThread, parses the reply as a Simple and reports
 * through ErrorLogHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Uploads a crash report; the server may answer with a URL to open.
 */
public class ErrorLogRequest extends BaseLoader {

	/**
	 * A standalone callback, not a LoadListener, because ErrorLogHandler calls onMessage and
	 * onFailure directly instead of going through dispatch.
	 */
	public interface Callback {
		public void onMessage(String message);

		public void onFailure(String message);

		public void onSuccess(Simple result);
	}

	Callback listener;
	String info;

	public ErrorLogRequest(AppContext context, String info) {
		super(context);
		// Must be set here, because postStatus drops messages while handler is null.
		this.handler = createHandler();
		this.info = info;
	}

	public void setCallback(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new ErrorLogHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在上传错误信息...", false) {
			@Override
			protected Object request() {
				return uploadLog();
			}
		}.start();
	}

	protected Simple uploadLog() {
		HashMap<String, String> params = new ErrorLogParams(this);
		String url = "https://$HOST$/?g=android&m=error&a=log";
		// On a network failure the Simple comes back with error_message set instead of an
		// exception being thrown.
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
