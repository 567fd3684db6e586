/*
 * Refreshes the list's pinned section both when the adapter's data changes and when it is
 * invalidated.
 */
package com.brabelio.exam.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {

    final PinnedSectionListView list;

    PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
        this.list = pinnedSectionListView;
    }

    @Override
    public void onChanged() {
        this.list.refreshPinnedSection();
    }

    @Override
    public void onInvalidated() {
        this.list.refreshPinnedSection();
    }
}
