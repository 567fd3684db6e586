/*
 * Pull-to-refresh handler that reloads page 1 of the tag question list with load type 2, the value
 * TagQuestionLoadCallback treats as a refresh.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class TagQuestionRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final TagQuestionListActivity activity;
	TagQuestionRefreshListener(TagQuestionListActivity s){activity=s;}

	@Override
	public void onRefresh() {
		//2：刷新，重新加载第一页
		activity.loadQuestions(1, 2);	
	}

}
