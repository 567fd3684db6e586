/*
 * About page that fills R.id.version_name with the app label and the version name, joined by one
 * space. For example, label A and version B give "A B". Either part can be empty text, because
 * both helpers return empty text instead of null.
 */
package com.brabelio.lib.ui.activity.system;

import android.os.Bundle;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppInstallUtil;

/**
 * 关于我们页面：显示软件名称和版本。
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		setTitleText("关于我们");
		TextView versionView = (TextView) findViewById(R.id.version_name);
		versionView.setText(AppInstallUtil.getAppName(this) + " " + AppInstallUtil.getVersionName(this));
	}
}
