/*
 * Maps the ConfirmDialog button index to a login path: 1 calls loginWithWechat, and any other
 * value calls requestLoginConfig. Dismissal does nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.dialog.ConfirmDialog;

class WeChatLoginDialogCallback implements ConfirmDialog.Callback {
	final WeChatLoginPromptClickListener loginClickListener;

	WeChatLoginDialogCallback(WeChatLoginPromptClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onButtonClick(int which) {
		if (which == 1) {
			loginClickListener.fragment.loginWithWechat();
		} else {
			loginClickListener.fragment.requestLoginConfig();
		}
	}

}
