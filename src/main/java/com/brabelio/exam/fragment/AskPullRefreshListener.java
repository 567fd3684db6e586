/*
 * Hooks pull-to-refresh to the ask fragment, so a pull reloads page 1 of asks with refresh mode 2.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.views.PullToRefreshListView;

class AskPullRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final AskFragment fragment;

    AskPullRefreshListener(AskFragment askFragment) {
        this.fragment = askFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAsks(1, 2);
    }

}
