/*
 * Delivers the phone code sender's result. The obj of an unconsumed message is read as a string,
 * converted with StringUtils.toInt, and passed to onCode.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class PhoneCodeHandler extends Handler {

	final PhoneCodeSender owner;

	PhoneCodeHandler(PhoneCodeSender pcl) {
		owner = pcl;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}
			// The obj is the string the thread built from the response with toString.
			int status = StringUtils.toInt( (Object) (String)msg.obj);
			owner.callback.onCode(status);
		}
	}
}
