/*
 * Loads the sign-in list for the current user. submit starts SignInListTask, which answers from
 * ObjectCache under cacheKey or calls requestSignInList. SignInListHandler caches non-empty
 * results under the same key and hands them to a SignInListCallback.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

public class SignInListLoader extends BaseLoader {

	/**
	 * The key is a fixed string with no user or page part, and the task and the handler both use
	 * it.
	 */
	String cacheKey = "signinlist_cache_";

	public interface SignInListCallback extends LoadListener {
		public void onSignInListLoaded(SigninList list);
	}

	SignInListCallback listener;

	public SignInListLoader(AppContext context) {
		super(context);

		// createHandler only builds a handler when none exists, so this sets it once per loader.
		this.handler = createHandler();
		// The cache is obtained with the context here, before the task and handler call the
		// no-argument getInstance.
		ObjectCache.getInstance(context);
	}

	public void setListener(SignInListCallback observer) {
		this.listener = observer;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new SignInListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		SignInListTask task = new SignInListTask(this);
		task.start();
	}

	protected SigninList requestSignInList() {
		String url = "https://$HOST$/?g=android&m=signin&a=signlist";

		SigninList list = new SigninList();
		try {
			HashMap<String, String> params = new SignInListParams(this);
			InputStream requestUrl = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (SigninList) parseJson(requestResult.trim(),
					SigninList.class);
		} catch (Exception e) {
			// Any failure returns this SigninList with only an error message, and the task reports
			// it as -1.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
