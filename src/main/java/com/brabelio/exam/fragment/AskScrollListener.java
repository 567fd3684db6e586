/*
 * Watches the ask list's scrolling and forwards every event to the pull-to-refresh list. When a
 * scroll stops with the footer as the last visible row, it loads the next page of asks.
 */
package com.brabelio.exam.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class AskScrollListener implements AbsListView.OnScrollListener {
    final AskFragment fragment;

    AskScrollListener(AskFragment askFragment) {
        this.fragment = askFragment;
    }

    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        LogUtil.error("响应事件setOnScrollListener");
        fragment.pullListView.onScrollStateChanged(listView, scrollState);
        if (!fragment.asks.isEmpty()) {
            boolean lastCell = false;
            try {
                LogUtil.error("------" + listView.getPositionForView(fragment.footerView) + "+++++" + listView.getLastVisiblePosition());
                // Any exception here leaves lastCell false, so no page load starts from this
                // event.
                lastCell = listView.getPositionForView(fragment.footerView) == listView.getLastVisiblePosition();
                if (lastCell) {
                    LogUtil.error("已经滚动到了最后");
                }
            } catch (Exception e) {
            }

            // Tag 1 means idle. AskListCallback.onError sets the tag back to 1 after a failed
            // load, so a failure does not block paging.
            int status = StringUtils.toInt(fragment.pullListView.getTag());

            // tag 2 marks a load in progress
            if (lastCell && status == 1) {
                fragment.pullListView.setTag(2);
                fragment.footerMoreText.setText(R.string.load_ing);
                fragment.footerProgress.setVisibility(View.VISIBLE);
                int pageSize = 20;
                // Integer division runs before ceil. With 45 asks, 45/20 is 2, so the next page
                // requested is 3.
                int page = (int) (Math.ceil((double) (fragment.asks.size() / pageSize)) + 1);
                fragment.loadAsks(page, 3);
            }
        }
    }

    public void onScroll(AbsListView listView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        fragment.pullListView.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
