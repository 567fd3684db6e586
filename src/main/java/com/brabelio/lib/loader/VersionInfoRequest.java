/*
 * Maps UpgradeCheckLoader's outcome hooks onto its own Callback. Each hook calls the listener when
 * one is set and otherwise falls back to the superclass behaviour, so the two never both run for
 * one event.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.loader.UpgradeCheckLoader;

/**
 * The version check of UpgradeCheckLoader for the listeners of the download service and the
 * update log; setCallback still takes an UpgradeCheckLoader.Callback.
 */
public class VersionInfoRequest extends UpgradeCheckLoader {

	public interface Callback {
		public void onMessage(String message);

		public void onError(String error);

		public void onResult(String apkUrl);
	}

	Callback listener;

	public VersionInfoRequest(AppContext context, boolean auto) {
		super(context, auto);
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	protected void onLoading(String message) {
		if (listener != null) {
			listener.onMessage(message);
		} else {
			super.onLoading(message);
		}
	}

	@Override
	protected void onFailure(String message) {
		if (listener != null) {
			listener.onError(message);
		} else {
			super.onFailure(message);
		}
	}

	@Override
	protected void onResult(String result) {
		if (listener != null) {
			// The result string reaches the listener as its apkUrl argument.
			listener.onResult(result);
		} else {
			super.onResult(result);
		}
	}
}
