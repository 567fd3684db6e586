/*
 * Opens video content from HomeFragmentNew based on the videoapp config value. If the value names
 * an installed package, that app is launched; otherwise the in-app VideoActivity opens.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.VideoActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class HomeVideoClickListener implements View.OnClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeVideoClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		String videoApp=ConfigDao.getConfigValue("videoapp");
		if(StringUtils.isEmpty(videoApp)){
			AppUtil.showToast(newHomeFragment.app, "暂未开放!");
			return;
		}
		
		// The value is split on "|" and needs at least two fields. For example, "pkg|x" gives
		// tmp[0] = "pkg", while a value with no pipe yields one field and a toast.
		String[] tmp=videoApp.split("\\|");
		
		if(tmp.length<2){
			AppUtil.showToast(newHomeFragment.app, "暂未开放");
			return;
		}
		String packname=tmp[0];
		if(AppInstallUtil.isInstalled(newHomeFragment.app, packname)){
			AppInstallUtil.launchApp(newHomeFragment.getActivity(), packname);
		}else{
			Intent intent = new Intent(newHomeFragment.app, VideoActivity.class);
			newHomeFragment.startActivity(intent);
		}
	}
}
