/*
 * Posts the check-in request on a RequestThread started by submit. The parsed Message bean reaches
 * the listener through CheckInHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Daily check-in of the current user; the server answers with a Message (title, url, image) shown in the result dialog.
 */
public class CheckInLoader extends BaseLoader {

	public interface Callback extends LoadListener {
		public void onResult(com.brabelio.lib.bean.Message result);
	}

	Callback listener;

	public CheckInLoader(AppContext context) {
		super(context);
		// Must be set in the constructor, because postStatus drops messages while handler is null;
		// createHandler builds the handler only once.
		this.handler = createHandler();
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CheckInHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在签到...", true) {
			@Override
			protected Object request() {
				return signIn();
			}
		}.start();
	}

	protected com.brabelio.lib.bean.Message signIn() {
		// CheckInParams adds no entries, so the request carries an empty parameter map.
		HashMap<String, String> params = new CheckInParams(this);
		String url = "https://$HOST$/?g=android&m=signin&a=sign";
		return (com.brabelio.lib.bean.Message) fetchPost(url, params, com.brabelio.lib.bean.Message.class);
	}
}
