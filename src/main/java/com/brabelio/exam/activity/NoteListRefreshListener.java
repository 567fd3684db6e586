/*
 * Pull-to-refresh reloads the first page of notes through the activity's refresh handler, tagging
 * the request with 2.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class NoteListRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final NoteListActivity noteListActivity;

    NoteListRefreshListener(NoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
    }

    @Override
    public void onRefresh() {
        noteListActivity.loadData(1, noteListActivity.refreshHandler, 2);
    }
}
