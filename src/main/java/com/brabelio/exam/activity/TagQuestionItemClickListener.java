/*
 * Opens the detail screen for a tapped question in the tag question list, after a login check. The
 * Question is taken from the tag of the row's question_content view. It is sent whole as a
 * Serializable extra under "question", whereas Top20ItemClickListener sends only the id.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class TagQuestionItemClickListener implements OnItemClickListener {
	final TagQuestionListActivity activity;
	TagQuestionItemClickListener(TagQuestionListActivity s){activity=s;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p,
			long id) {
		LogUtil.error("响应事件setOnItemClickListener");
		// Position 0 and the footer view are not question rows, so taps on them return before the
		// login check.
		if(p==0||view==activity.footerView){
			return;
		}
		if(activity.app.getCurrentUser()==null){
			 AppUtil.showToast(activity.app, "此功能需要登录后方可使用");
			 activity.startActivity(new Intent(activity, LoginActivity.class));	
		}else{
		TextView questionContentText = (TextView) view.findViewById(R.id.question_content);
		Question question = (Question) questionContentText.getTag();
		Intent intent = new Intent(activity.getApplication(),QuestionDetailActivity.class); 
		Bundle bundle = new Bundle();
		bundle.putSerializable("question",question);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		}
	}

}
