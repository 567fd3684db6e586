/*
 * Receives list-request events for the tag question list and keeps the footer text, the progress
 * indicator and the list's tag in step. The list's tag is the load state that
 * TagQuestionScrollListener reads before asking for another page. loadType 2 marks a refresh, so
 * the old questions are cleared before the new page is merged.
 */
package com.brabelio.exam.activity;

import android.text.Html;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.TagQuestionListRequest;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class TagQuestionLoadCallback implements TagQuestionListRequest.Listener {
	final TagQuestionListActivity activity;
	final int loadType;
	TagQuestionLoadCallback(TagQuestionListActivity s,int l){activity=s;loadType=l;}

	@Override
	public void onStart(String paramString) {
		activity.listView.setTag(2); //加载中
		activity.footerMoreText.setText(R.string.load_ing);
		activity.footerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(String paramString) {
		activity.listView.setTag(1); //可加载更多
		activity.footerMoreText.setText(R.string.load_more);
		// Completes the pull-to-refresh state on failure as well as on success, and resets the
		// state to 1 so a later scroll can retry.
		activity.listView.onRefreshComplete();
		activity.footerProgress.setVisibility(View.GONE);
		
	}

	@Override
	public void onLoaded(List<Question> questions, int categoryId, int knowledgeId) {
		if(loadType==2){
			activity.questions.clear();
		}
		activity.mergeQuestions((ArrayList<Question>) questions);	
		// A page smaller than 20 is taken as the last one: 12 questions set state 3, while exactly
		// 20 keep state 1 even if no further page exists.
		if(questions.size()<20){
			activity.listView.setTag(3); //已全部加载
			activity.adapter.notifyDataSetChanged();
			activity.footerMoreText.setText(R.string.load_full);
		}else{
			activity.listView.setTag(1); //可加载更多
			activity.adapter.notifyDataSetChanged();
			activity.footerMoreText.setText(R.string.load_more);
		}	
		
		// Checked after the size test, so an empty adapter overrides state 3 with 4 and replaces
		// the footer text with the no-data message.
		if(activity.adapter.getCount()==0){
			activity.listView.setTag(4); //无数据
			activity.footerMoreText.setText(Html.fromHtml("本章暂未发现任何易出错（多于20%用户第一次时做错）的试题！"));
		}
		
		LogUtil.error("发现了新数据........");
		activity.listView.onRefreshComplete();
		activity.footerProgress.setVisibility(View.GONE);	  
		LogUtil.error("handler处理完毕.");
	}

}
