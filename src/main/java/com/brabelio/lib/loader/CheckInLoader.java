package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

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
		com.brabelio.lib.bean.Message result = new com.brabelio.lib.bean.Message();
		try {
			HashMap<String, String> params = new CheckInParams(this);
			String url = "https://$HOST$/?g=android&m=signin&a=sign";
			String text = StringUtils.toText(ApiClient2.getInstance().httpPost(url, params)).trim();
			result = (com.brabelio.lib.bean.Message) parseJson(text, com.brabelio.lib.bean.Message.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
