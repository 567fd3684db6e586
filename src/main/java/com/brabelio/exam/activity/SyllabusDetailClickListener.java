/*
 * Gates the Top-20 question list behind login. Without a current user it shows a toast and opens
 * LoginActivity; otherwise it opens Top20QuestionListActivity for the syllabus category.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brabelio.lib.util.AppUtil;

class SyllabusDetailClickListener implements OnClickListener {
final SyllabusDetailActivity activity;
SyllabusDetailClickListener(SyllabusDetailActivity s){activity=s;}
@Override
public void onClick(View v) {
	if(activity.app.getCurrentUser()==null){
		AppUtil.showToast(activity.app, "此功能需要登录后方可使用");
		Intent intent = new Intent(activity,LoginActivity.class);
		activity.startActivity(intent);
	}else{
    Intent intent = new Intent(activity,Top20QuestionListActivity.class);
	// The catId extra comes from the activity's syllabus and is read at click time.
	intent.putExtra("catId",activity.syllabus.getCatId());
	activity.startActivity(intent);
	}
}
}
