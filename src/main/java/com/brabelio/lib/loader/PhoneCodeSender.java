/*
 * Requests a phone code for a contact and an action. The constructor stores both values, submit
 * starts a PhoneCodeThread, and PhoneCodeParams sends the values with the request. The
 * PhoneCodeHandler passes the outcome to the Callback as an int.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class PhoneCodeSender extends BaseLoader {

	public static interface Callback extends LoadListener {
		public void onCode(int status);
	}

	Callback callback;
	String contact;
	String actions;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public PhoneCodeSender(AppContext context, String contact, String actions) {
		super(context);
		this.handler = obtainHandler();
		this.contact = contact;
		this.actions = actions;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		if (handler == null) {
			handler = new PhoneCodeHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new PhoneCodeThread(this).start();
	}

	protected Simple fetchPhoneCode() {
		// Unlike the other loaders, a failure here returns null instead of an object carrying an
		// error message.
		Simple result = null;
		try {
			Map<String, String> params = new PhoneCodeParams(this);
			String url = "https://$HOST$/?g=android&m=user&a=get_phone_code";
			Object json = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String body = StringUtils.toStr(json).trim();
			result = (Simple) parseJson(body, Simple.class);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return result;
	}

}
