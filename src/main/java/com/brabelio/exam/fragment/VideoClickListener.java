/*
 * Click handler that opens video content based on the server config entry videoapp. The value is
 * split on '|' and must have at least two parts. Only the first part, a package name, is used:
 * that app is launched if it is installed, otherwise the built-in video screen opens.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.VideoActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class VideoClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	VideoClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		String config = ConfigDao.getConfigValue("videoapp");
		// A missing or empty config value shows a not-yet-available toast and stops here.
		if (StringUtils.isEmpty(config)) {
			AppUtil.showToast(homeFragment.activity, "暂未开放!");
			return;
		}

		// split takes a regex, hence the escaped pipe. For example, 'pkg|x' gives two parts, while
		// 'pkg' alone gives one and shows the toast.
		String[] pieces = config.split("\\|");
		if (pieces.length < 2) {
			AppUtil.showToast(homeFragment.activity, "暂未开放");
			return;
		}

		String packageName = pieces[0];

		// Launch the external video app when installed, otherwise fall back to the built-in screen
		if (AppInstallUtil.isInstalled(homeFragment.activity, packageName)) {
			AppInstallUtil.launchApp(homeFragment.getActivity(), packageName);
		} else {
			Intent musicIntent = new Intent(homeFragment.activity, VideoActivity.class);
			homeFragment.startActivity(musicIntent);
		}

	}
}
