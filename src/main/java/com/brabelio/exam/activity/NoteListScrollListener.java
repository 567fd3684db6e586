/*
 * Loads the next page of notes when the list is scrolled down to its footer. Every scroll event is
 * also forwarded to the pull-to-refresh list so its header keeps working. The list's tag prevents
 * overlapping loads.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class NoteListScrollListener implements AbsListView.OnScrollListener {
    private final NoteListActivity noteListActivity;

    NoteListScrollListener(NoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.error("响应事件setOnScrollListener");
        // Forwarding keeps the pull-to-refresh list's own scroll tracking in step.
        noteListActivity.listView.onScrollStateChanged(view, scrollState);
        boolean isBottom = false;
        if (!noteListActivity.notes.isEmpty()) {
            try {
                LogUtil.error("------" + view.getPositionForView(noteListActivity.footerView) + "+++++"
                        + view.getLastVisiblePosition());
                // The bottom is reached when the footer row is the last visible row. Any exception
                // thrown by this check leaves isBottom false.
                if (view.getPositionForView(noteListActivity.footerView) == view.getLastVisiblePosition()) {
                    LogUtil.error("已经滚动到了最后");
                    isBottom = true;
                }
            } catch (Exception e) {
            }
            // tag 1: another page may be loaded
            int loadStatus = StringUtils.toInt(noteListActivity.listView.getTag());
            if (isBottom && loadStatus == 1) {
                // Tag 2 marks a load in progress, so further scrolls do nothing until the handler
                // sets the tag again.
                noteListActivity.listView.setTag(2);
                noteListActivity.loadMoreText.setText(R.string.load_ing);
                noteListActivity.loadingProgress.setVisibility(View.VISIBLE);
                // With 40 notes loaded, 40 / 20 = 2, so page 3 is requested.
                int currentPageNo = (int) (Math.ceil(noteListActivity.notes.size() / 20) + 1.0);
                noteListActivity.loadData(currentPageNo, noteListActivity.refreshHandler, 3);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passed on unchanged.
        noteListActivity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
