/*
 * Opens the question behind a tapped update-log row, whose UpdateLog bean is tagged on its
 * log_content view. Rows without a log or with qid 0 are ignored. While the activity's logsLoaded
 * flag is false it shows a toast and starts an update check instead of opening
 * QuestionDetailActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UpdateLog;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class UpdateLogItemClickListener implements OnItemClickListener {
final UpdateLogActivity activity;
UpdateLogItemClickListener(UpdateLogActivity e){activity=e;}
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	LogUtil.error("响应事件setOnItemClickListener");
	TextView questionContentText = (TextView) view.findViewById(R.id.log_content);
	UpdateLog log = (UpdateLog) questionContentText.getTag();
	if(log==null){
		return;
	}
	int qid = log.getQid();
	// A qid of 0 is treated as no linked question, so there is nothing to open.
	if(qid==0){
		return;
	}
	
	if(!activity.logsLoaded){
		AppUtil.showToast(activity.app, "查看最新数据需要检测并升级到最新数据！");
		activity.checkUpdate(activity,true);
	}else{
		Intent intent = new Intent(activity.getApplication(),QuestionDetailActivity.class); 
		intent.putExtra("questionId",qid);
		activity.startActivity(intent);
	}
	
}
}
