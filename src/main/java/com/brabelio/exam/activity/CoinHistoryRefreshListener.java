/*
 * On pull-to-refresh, reloads page 1 through the activity's shared load handler with request type
 * 2, which reaches the handler as msg.arg1.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class CoinHistoryRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final CoinHistoryListActivity activity;


    CoinHistoryRefreshListener(CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //下拉刷新响应事件
        activity.startLoadThread(1, activity.loadHandler, 2);
    }
}
