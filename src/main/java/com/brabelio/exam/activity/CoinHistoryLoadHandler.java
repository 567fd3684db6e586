/*
 * Applies, on the handler's thread, a coin history result sent by CoinHistoryLoadThread. A
 * non-negative msg.what is the row count: the rows are merged into the activity, and the count is
 * compared with pageCount to set the list tag and the footer text. A msg.what of -1 is an error
 * and restores the load-more state. Afterwards an empty adapter switches the list to the empty
 * state (tag 4), and the pull-to-refresh and footer progress are reset in every case.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

class CoinHistoryLoadHandler extends Handler {
    final CoinHistoryListActivity activity;
    final int pageCount;
    final PullToRefreshListView listView;
    final BaseAdapter adapter;
    final TextView footerText;
    final ProgressBar progressBar;

    CoinHistoryLoadHandler(CoinHistoryListActivity activity, int pageCount, PullToRefreshListView listView,
            final BaseAdapter adapter, final TextView footerText, final ProgressBar progressBar) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.listView = listView;
        this.adapter = adapter;
        this.footerText = footerText;
        this.progressBar = progressBar;

    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.error("初始化识配器:msg.what = " + msg.what);

        if (msg.what >= 0) {
            activity.mergeHistoryData(msg.what, msg.obj, msg.arg1, msg.arg2);

            LogUtil.error("数据获取完成");

            // Fewer rows than a full page marks the last page, and tag 3 stops further scroll
            // loading. Example: with pageCount 20, msg.what 7 gives tag 3, while msg.what 20 gives
            // tag 1 so scrolling can request the next page.
            if (msg.what < pageCount) {
                listView.setTag(3);
                adapter.notifyDataSetChanged();
                footerText.setText(R.string.load_full);
            } else if (msg.what == pageCount) {
                listView.setTag(1);
                adapter.notifyDataSetChanged();
                footerText.setText(R.string.load_more);
            }
        } else if (msg.what == -1) {
            LogUtil.error("出错了吧:" + ((String) msg.obj));
            listView.setTag(1);
            footerText.setText(R.string.load_more);
        }

        if (adapter.getCount() == 0) {
            listView.setTag(4);
            footerText.setText(R.string.load_empty);
        }
        LogUtil.error("发现了新数据........");
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        LogUtil.error("handler处理完毕.");
    }
}
