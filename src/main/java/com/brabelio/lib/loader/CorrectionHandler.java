/*
 * Handles CorrectionTask messages. It drops everything without a listener, passes what 0 and -1 to
 * dispatch, and converts any other obj with StringUtils.toInt for onSuccess.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;
import com.brabelio.lib.util.StringUtils;

class CorrectionHandler extends Handler {
	final CorrectionTask owner;

	CorrectionHandler(CorrectionTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onSuccess(StringUtils.toInt(msg.obj));
	}
}
