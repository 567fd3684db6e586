package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

/**
 * Pull-down refresh reloads from page 1.
 */
class CoinHistoryRefreshListener implements PullToRefreshListView.a {
    final CoinHistoryListActivity activity;


    CoinHistoryRefreshListener(CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        //下拉刷新响应事件
        activity.startLoadThread(1, activity.loadHandler, 2);
    }
}
