/*
 * Receives list-request events for the Top-20 question list and keeps the footer text, the
 * progress indicator and the list's tag in step. That tag is the load state Top20ScrollListener
 * checks before paging. loadType 2 means a refresh, so the existing questions are cleared before
 * the new page is merged.
 */
package com.brabelio.exam.activity;

import android.text.Html;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.Top20QuestionListRequest;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class Top20LoadCallback implements Top20QuestionListRequest.Listener {
	final Top20QuestionListActivity activity;
	final int loadType;
	Top20LoadCallback(Top20QuestionListActivity s,int l){activity=s;loadType=l;}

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
		// The refresh state is completed on failure too, and the state goes back to 1 so scrolling
		// to the footer can retry the load.
		activity.listView.onRefreshComplete();
		activity.footerProgress.setVisibility(View.GONE);
	}

	@Override
	public void onLoaded(List<Question> questions, int categoryId, int knowledgeId) {
		if(loadType== 2){
			activity.questions.clear();
		}
	
		activity.mergeQuestions((ArrayList<Question>) questions);	
		// Fewer than 20 results mark the end: 7 questions set state 3, while a full page of 20
		// keeps state 1 even when nothing more exists.
		if(questions.size()<20){
			activity.listView.setTag(3); //已全部加载
			activity.adapter.notifyDataSetChanged();
			activity.footerMoreText.setText(R.string.load_full);
		}else{
			activity.listView.setTag(1); //可加载更多
			activity.adapter.notifyDataSetChanged();
			activity.footerMoreText.setText(R.string.load_more);
		}	
		
		// Runs after the size test, so an empty adapter turns state 3 into 4 and shows the no-data
		// message in the footer.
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
