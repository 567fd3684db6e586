/*
 * Pull-to-refresh handler that reloads page 1 of the Top-20 list with load type 2, which
 * Top20LoadCallback treats as a refresh.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class Top20RefreshListener implements PullToRefreshListView.OnRefreshListener {
	final Top20QuestionListActivity activity;
	Top20RefreshListener(Top20QuestionListActivity s){activity=s;}

	@Override
	public void onRefresh() {
		//2：刷新，重新加载第一页
		activity.loadQuestions(1, 2);	
	}

}
