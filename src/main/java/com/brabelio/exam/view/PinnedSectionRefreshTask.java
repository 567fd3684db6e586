/*
 * Runnable that refreshes the list's pinned section when run, so the refresh can be posted.
 */
package com.brabelio.exam.view;

class PinnedSectionRefreshTask implements Runnable {
    final PinnedSectionListView list;

    PinnedSectionRefreshTask(PinnedSectionListView pinnedSectionListView) {
        this.list = pinnedSectionListView;
    }

    @Override
    public void run() {
        this.list.refreshPinnedSection();
    }
}
