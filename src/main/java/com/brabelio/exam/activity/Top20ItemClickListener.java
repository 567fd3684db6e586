/*
 * Opens question detail for a tapped Top-20 row only when the current user's VIP level is 6;
 * anyone else gets a toast and BuyCoinsActivity. Position 0 and the footer view are ignored first.
 * Only the question's id is sent, in the questionId extra, and the Question is read from the tag
 * of the row's question_content view.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class Top20ItemClickListener implements OnItemClickListener {
	final Top20QuestionListActivity activity;
	Top20ItemClickListener(Top20QuestionListActivity s){activity=s;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p,
			long arg3) {
		LogUtil.error("响应事件setOnItemClickListener");
		if(p==0||view==activity.footerView){
			return;
		}
		//金钥匙用户
		if(activity.app.getCurrentUser().getVip_level()== 6){
			TextView questionContentText = (TextView) view.findViewById(R.id.question_content);
			Question question = (Question) questionContentText.getTag();
			Intent intent = new Intent(activity.getApplication(),QuestionDetailActivity.class); 
			intent.putExtra("questionId",question.getId());
			activity.startActivity(intent);
		}else{
			AppUtil.showToast(activity.app, "此功能仅尊贵的金钥匙用户可以使用");
            Intent intent = new Intent(activity, BuyCoinsActivity.class);
            activity.startActivity(intent);
		}
		
	}

}
