/*
 * Agreement screen that shows the terms text as HTML and records the user's choice. The text comes
 * from the login_tips config entry or a built-in default. Two handlers open the user agreement and
 * the privacy policy in WebviewActivity, onAgree stores a per-app flag and closes, and onDisagree
 * asks for confirmation through ExitConfirmListener.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.PrefsUtils;

public class AgreementActivity extends BaseActivity {
	private TextView agreementText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		String loginTips = ConfigDao.getConfigValueOrDefault(
				"login_tips",
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;亲爱的用户，感谢您信任并使用本软件!我们依据相关法律制定了《<font color='red'>用户协议</font>》和《<font color='red'>隐私政策</font>》,请您在点击同意之前仔细阅读并充分理解相关条款,其中的重点条款已为您标注，方便您了解自己的权利。\r\n" +
						"<br>[划重点]我们将通过《隐私政策》向您说明:\r\n" +
						"<br>1、为了您可以更好地享受我们的服务，我们会根据您的授权内容,收集和使用对应的必要信息(例如您的联系电话、昵称、头像等)。\r\n" +
						"<br>2、您可以对上述信息进行访问、更正、删除以及注销账户，我们客服也将提供个人信息保护相关服务。\r\n" +
						"<br>3、未经您的授权同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。\r\n" +
						"<br>本软件将一如既往坚守使命,帮大家学习的更好，生活的更好!");
		// Html.fromHtml treats the \r\n pairs as ordinary whitespace, so line breaks come only
		// from the <br> tags, and the leading &nbsp; entities indent the first line.
		agreementText.setText(Html.fromHtml(loginTips));
	}

	public void agreeDetail1(View v) {
		String url = ConfigDao.getConfigValueOrDefault("user_xieyi", "https://www.exam-site.example?m=user&a=user_xieyi");
		Intent intent = new Intent(this, WebviewActivity.class);
		intent.putExtra("title", "用户协议");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void agreeDetail2(View v) {
		String url = ConfigDao.getConfigValueOrDefault("user_yinsi", "https://www.exam-site.example?m=user&a=user_yinsi");
		Intent intent = new Intent(this, WebviewActivity.class);
		intent.putExtra("title", "隐私政策");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void onAgree(View v) {
		// The key carries the app id, so each app id keeps its own agreement flag; the value 1 is
		// written before finish closes the screen.
		PrefsUtils.putInt(getApplicationContext(), "AGREE_XIEYI_" + this.appContext.getAppId(), 1);
		finish();
	}

	public void onDisagree(View v) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("确定退出本软件");
		dialog.setMessage("不同意本协议将无法使用本软件.");
		dialog.setListener(new ExitConfirmListener(this));
		dialog.show();
	}
}
