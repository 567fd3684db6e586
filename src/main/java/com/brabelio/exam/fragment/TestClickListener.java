/*
 * On each click, decrypts a fixed encoded string with DesDecryptor and logs the result through
 * LogUtil.error, prefixed with d:. Nothing is shown to the user.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.exam.utils.DesDecryptor;
import com.brabelio.lib.util.LogUtil;

class TestClickListener implements View.OnClickListener {
	final TaskFragment fragment;

	TestClickListener(TaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String encryptedText = "TuJrWikyBOTrKUmTpFJ0wUI5cCLPbXxN";
		DesDecryptor decryptor = new DesDecryptor();
		LogUtil.error("d:" + decryptor.decrypt(encryptedText));
	}

}
