/*
 * Background body of SaveUserParamLoader: it checks for a logged-in user, then posts param_name
 * and param_value to user/save_param through ApiClient2. It parses the reply as Simple and only
 * logs a server refusal; every exception is printed and swallowed.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

class SaveUserParamThread extends Thread {
	final SaveUserParamLoader owner;

	SaveUserParamThread(SaveUserParamLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Without a logged-in user there is nobody to store the value for.
		if (owner.context.getCurrentUser() == null) {
			return;
		}
		try {
			ApiClient2.init(owner.context);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param_name", owner.name);
			// A null value is sent as an empty string, so both POST fields are always present.
			params.put("param_value", owner.value == null ? "" : owner.value);
			String url = "https://$HOST$/?g=android&m=user&a=save_param";
			String text = StringUtils.toText(ApiClient2.getInstance().httpPost(url, params)).trim();
			Simple result = (Simple) owner.parseJson(text, Simple.class);
			if (!owner.isSuccess(result)) {
				LogUtil.error("发现服务器返回的错误" + result.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
