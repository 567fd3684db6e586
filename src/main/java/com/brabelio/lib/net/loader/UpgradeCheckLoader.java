/*
 * submit runs checkVersion on an anonymous RequestThread, which sends a GET to the version
 * endpoint with UpgradeCheckParams. UpgradeCheckHandler turns the thread's messages into calls of
 * onLoading, onFailure and onResult. By default these forward to the Callback if one is set.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.loader.RequestThread;
import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import java.util.HashMap;

/**
 * Asks the server whether a newer app version exists (app/version; the version of this app goes
 * along in the device parameters). The answer is "apkUrl|message", empty when there is none.
 * Subclasses with their own listener type override onLoading/onFailure/onResult.
 */
public class UpgradeCheckLoader extends BaseLoader {

	public interface Callback {
		public void onLoading(String message);

		public void onError(String message);

		public void onCheckResult(String result);
	}

	Callback callback;
	boolean auto;

	public UpgradeCheckLoader(AppContext context, boolean auto) {
		super(context);
		this.handler = createHandler();
		this.auto = auto;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new UpgradeCheckHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在检查新版本...", false) {
			@Override
			protected Object request() {
				return checkVersion();
			}

			@Override
			protected Object deliver(Object result) {
				// The Simple answer is turned into its string form, the type that
				// UpgradeCheckHandler casts the result to before calling onResult.
				return result.toString();
			}
		}.start();
	}

	/**
	 * Protected so a subclass can route the status to its own listener type; with no callback set
	 * nothing happens.
	 */
	protected void onLoading(String message) {
		if (callback != null) {
			callback.onLoading(message);
		}
	}

	protected void onFailure(String message) {
		if (callback != null) {
			callback.onError(message);
		}
	}

	protected void onResult(String result) {
		if (callback != null) {
			callback.onCheckResult(result);
		}
	}

	/**
	 * Runs on the worker thread, and the server's answer comes back as a Simple.
	 */
	protected Simple checkVersion() {
		HashMap<String, String> params = new UpgradeCheckParams(this);
		String url = "https://$HOST$/?g=android&m=app&a=version";
		return (Simple) fetchGet(url, params, Simple.class);
	}
}
