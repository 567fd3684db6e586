/*
 * Forwards scroll events to the pull-to-refresh list. When scrolling stops with the footer as the
 * last visible row and the list tag at 1, it switches the footer to the loading state and starts a
 * thread for the next page with request type 3.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class CoinHistoryScrollListener implements AbsListView.OnScrollListener {
    final CoinHistoryListActivity activity;

    CoinHistoryScrollListener(CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.error("响应事件setOnScrollListener");
        activity.listView.onScrollStateChanged(view, scrollState);

        // 数据为空--不用继续下面代码了
        if (activity.coinHistories.isEmpty()) {
            return;
        }

        // 判断是否滚动到底部
        boolean scrolledToLastItem = false;

        // Any exception here is ignored and leaves scrolledToLastItem false, so no page is loaded.
        try {
            LogUtil.error("------" + view.getPositionForView(activity.footerView) + "+++++" + view
                    .getLastVisiblePosition());

            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition()) {
                //滚动到最底部
                LogUtil.error("已经滚动到了最后");
                scrolledToLastItem = true;
            }
        } catch (Exception e) {

        }

        int state = StringUtils.toInt(activity.listView.getTag());

        // Tag 1 is the only state that allows loading; setting tag 2 first keeps repeated scroll
        // events from starting a second thread.
        if (scrolledToLastItem && state == 1) {
            activity.listView.setTag(2);
            activity.footerMoreText.setText(R.string.load_ing);
            activity.footerProgress.setVisibility(View.VISIBLE);
            // Integer division: 40 loaded records gives 40 / 20 = 2, so page 3 is requested.
            int nextPage = (int) (1 + Math.ceil(activity.coinHistories.size() / 20));
            activity.startLoadThread(nextPage, activity.loadHandler, 3);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
