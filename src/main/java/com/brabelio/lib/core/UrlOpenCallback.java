package com.brabelio.lib.core;

import android.content.Intent;
import android.net.Uri;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.loader.ErrorLogRequest;
import com.brabelio.lib.util.StringUtils;

/**
 * Handles the error-log upload result. Failures and messages are ignored; on success, the result's
 * string form is opened as a URL in a new task when it is non-empty.
 */
class UrlOpenCallback implements ErrorLogRequest.Callback {
	final AppContext owner;

	UrlOpenCallback(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(String obj) {
	}

	@Override
	public void onMessage(String obj) {
	}

	@Override
	public void onSuccess(Simple obj) {
		if (!StringUtils.isEmpty(obj.toString())) {
			Uri uri = Uri.parse(obj.toString());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.startActivity(it);
		}
	}
}
