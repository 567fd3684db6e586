/*
 * Handles taps on the software list, where each row's selectionTitle view carries its Soft bean as
 * a tag. Only rows whose title is GONE act. An installed package is launched through its launch
 * intent. Otherwise the download URL picks the route in this order: a toast when it is empty, a
 * view intent for market or http URLs, and a market details link built from the package name for
 * anything else.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class SoftListItemClickListener implements OnItemClickListener {
	final SoftListActivity activity;
	SoftListItemClickListener(SoftListActivity s){activity=s;}
	
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		 View title = paramView.findViewById(R.id.selectionTitle);
	 	if (title.getVisibility()==View.GONE) {
	 		Soft soft = (Soft) title.getTag();
	 		if(AppInstallUtil.isInstalled(activity.app, soft.getSoft_package_name())){
			//打开程序
			Intent in=new Intent();
			PackageManager packageManager=activity.getPackageManager();
				// The package's launch intent replaces the empty intent created just above; the
				// package was checked as installed right before.
				in= packageManager.getLaunchIntentForPackage(soft.getSoft_package_name());  
				// NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED bring the other app up in its own
				// task and clear activities above an existing instance.
				in.setFlags(
					   Intent.FLAG_ACTIVITY_NEW_TASK  |
					   Intent.FLAG_ACTIVITY_CLEAR_TOP  |
					   Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					);
				activity.startActivity(in);	
	 		}else{
	 			String url = soft.getSoft_download_url();
				 if(StringUtils.isEmpty(url)){
					AppUtil.showToastWithImage(activity.app, "欢迎到百度或360市场下载"+soft.getSoft_name(),R.drawable.icon_toast_info_white);
				 }else if(url.toLowerCase().startsWith("market")){
					 Uri uri = Uri.parse(url);
					 Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
					 activity.startActivity(mIntent);
				 }else if(url.toLowerCase().startsWith("http")){
					 Intent intent = new Intent();
					 intent.setAction("android.intent.action.VIEW");
					 Uri content_url = Uri.parse(url);   
					 intent.setData(content_url);  
					 activity.startActivity(intent);		 
				 }else{
					 Uri uri = Uri.parse("market://details?id=" + soft.getSoft_package_name());
					 Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
					 activity.startActivity(mIntent);		 
				 }
	 		}
		
			
			}
			
	 	}
}
