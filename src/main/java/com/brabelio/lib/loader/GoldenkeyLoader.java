/*
 * Fetches a Goldenkey status for the current user. submit starts a GoldenkeyThread, which calls
 * fetchStatus, and the GoldenkeyHandler built in the constructor hands the result to the Callback.
 * Unlike the list loaders, it posts the request, decodes the response with parseJson, and keeps no
 * cache.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GoldenkeyLoader extends BaseLoader {

	public static interface Callback extends LoadListener {
		public void onStatus(Goldenkey result);
	}

	Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public GoldenkeyLoader(AppContext context) {
		super(context);
		this.handler = obtainHandler();
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		// Created on the first call from the constructor, so it belongs to the thread that
		// constructs the loader.
		if (handler == null) {
			handler = new GoldenkeyHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new GoldenkeyThread(this).start();
	}

	protected Goldenkey fetchStatus() {
		// Returned with the network failure message set if the request or parsing throws.
		Goldenkey result = new Goldenkey();
		Map<String, String> params = new HashMap<String, String>();
		try {
			params = new GoldenkeyParams(this);
			String url = "https://$HOST$/?g=android&m=goldenkey&a=get_status";
			Object json = ApiClient2.getInstance().httpPost(url, params);
			String body = StringUtils.toStr(json).trim();
			result = (Goldenkey) parseJson(body, Goldenkey.class);
		} catch (Exception ee) {
			result.setError_message("网络访问失败,请稍候再试.");
			ee.printStackTrace();
		}
		return result;
	}

}
