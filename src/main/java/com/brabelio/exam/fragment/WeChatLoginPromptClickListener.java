/*
 * Once the agreement is accepted, checks whether the app with the given package name is installed.
 * If it is, a ConfirmDialog offers two login buttons and WeChatLoginDialogCallback handles the
 * choice. If not, requestLoginConfig runs at once with no dialog.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppInstallUtil;

class WeChatLoginPromptClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	WeChatLoginPromptClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAgreementAccepted()) {
			// The install check uses fragment.activity, while the dialog is built on hostActivity.
			boolean isWxInstalled = AppInstallUtil.isAppInstalled(fragment.activity, "com.tencent.mm");
			if (isWxInstalled) {
				ConfirmDialog dialog = new ConfirmDialog(fragment.hostActivity);
				dialog.setTitle("推荐使用微信登录");
				dialog.setMessage("微信登录更安全便捷，强烈推荐！");
				dialog.setLeftButtonText("QQ登录");
				dialog.setRightButtonText("微信登录");
				dialog.setListener(new WeChatLoginDialogCallback(this));
				dialog.show();
			} else {
				fragment.requestLoginConfig();
			}
		}
	}

}
