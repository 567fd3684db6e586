/*
 * Applies a loaded page of notes to the list on the handler's thread. It also records the load
 * state in the list's tag, which NoteListScrollListener reads before it loads more. A message's
 * what holds the number of notes loaded, or -1 for an error, with the error text in obj. Tag 1
 * means another page may follow, 3 means the last page has arrived and 4 means the list is empty.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

class NoteListLoadHandler extends Handler {
    private final NoteListActivity noteListActivity;
    /**
     * The size of a full page; a shorter page means there are no more pages.
     */
    private final int pageSize;
    private final PullToRefreshListView listView;
    private final BaseAdapter adapter;
    private final TextView tipView;
    private final ProgressBar progressBar;

    NoteListLoadHandler(NoteListActivity noteListActivity, int pageSize, PullToRefreshListView listView, BaseAdapter adapter, TextView tipView, ProgressBar progressBar) {
        this.noteListActivity = noteListActivity;
        this.pageSize = pageSize;
        this.listView = listView;
        this.adapter = adapter;
        this.tipView = tipView;
        this.progressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.error("初始化识配器:msg.what = " + msg.what);
        if (msg.what >= 0) {
            // The notes are merged before the adapter is notified, so the redraw already includes
            // them.
            noteListActivity.mergeNotes(msg.what, msg.obj, msg.arg2, msg.arg1);
            LogUtil.error("数据获取完成");
            // With pageSize 20, a page of 12 sets tag 3 and the fully-loaded text, while exactly
            // 20 sets tag 1. A count above pageSize leaves the tag and the text unchanged.
            if (msg.what < pageSize) {
                listView.setTag(3);
                adapter.notifyDataSetChanged();
                tipView.setText(R.string.load_full);
            } else if (msg.what == pageSize) {
                listView.setTag(1);
                adapter.notifyDataSetChanged();
                tipView.setText(Html.fromHtml("加载更多<br><font color=red>长按可删除笔记</font>"));
            }
        } else if (msg.what == -1) {
            LogUtil.error("出错了吧:" + (String) msg.obj);
        }
        // Runs after every outcome, including an error, so an empty adapter always ends with tag
        // 4.
        if (adapter.getCount() == 0) {
            listView.setTag(4);
            tipView.setText(Html.fromHtml("未发现数据<br><font color=red>长按可删除笔记</font>"));
        }
        LogUtil.error("发现了新数据........");
        // The refresh header and the progress bar are reset on every message, so neither stays
        // visible after a failure.
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        LogUtil.error("handler处理完毕.");
    }

}
