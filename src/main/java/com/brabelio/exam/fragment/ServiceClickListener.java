/*
 * Chooses a support channel from the online_service_qq config value. When the value is empty,
 * FeedBackActivity opens; otherwise AppUtil.openQqChat opens a chat with that number and a welcome
 * toast shows.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.activity.system.FeedBackActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class ServiceClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ServiceClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A missing key defaults to an empty string, so it takes the same FeedBackActivity path as
		// an empty value.
		String qqNum = ConfigDao.getConfigValueOrDefault("online_service_qq", "");
		if (StringUtils.isEmpty(qqNum)) {
			Intent intent = new Intent(fragment.activity,FeedBackActivity.class);
			fragment.startActivity(intent);
		} else {
			AppUtil.openQqChat(fragment.hostActivity, qqNum);
			AppUtil.showToast(fragment.activity,"欢迎您,请说您遇到的问题!我们一定会及时帮您解决.");
		}
	}

}
