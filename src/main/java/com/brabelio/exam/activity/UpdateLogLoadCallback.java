/*
 * Mirrors update-log loading into the activity's footer. On start the progress is shown with the
 * message, and on error it is hidden with the message. On success both footer views are hidden,
 * the logs are appended to updateLogs and the adapter is notified.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.UpdateLogLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

class UpdateLogLoadCallback implements UpdateLogLoader.UpdateLogListener {
final UpdateLogActivity activity;
UpdateLogLoadCallback(UpdateLogActivity e){activity=e;}
@Override
public void onStart(String message) {
	activity.footerProgress.setVisibility(View.VISIBLE);
	activity.footerMoreText.setText(message);
}
@Override
public void onError(String message) {
	activity.footerProgress.setVisibility(View.GONE);
	activity.footerMoreText.setText(message);
}

@SuppressLint("SimpleDateFormat")
@Override
public void onUpdateLogLoaded(UpdateLogList list) {
	activity.footerProgress.setVisibility(View.GONE);
	activity.footerMoreText.setVisibility(View.GONE);
	// Appends rather than replaces, so a second successful load adds to the logs already shown.
	activity.updateLogs.addAll(list.getList());
	activity.adapter.notifyDataSetChanged();
	Date date=new Date(); 
	// Formats the current time as yyyy-MM-dd HH:mm:ss and passes it as the default value for the
	// last_update_datetime config key.
	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String formatNow = format.format(date);
    ConfigDao.getConfigValueOrDefault("last_update_datetime", formatNow);
}

}
