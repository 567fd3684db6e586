/*
 * Passes every scroll event on to the list's delegate scroll listener, if one is set, then decides
 * which section header to pin. When the first visible item is an ordinary row, its section is
 * found and pinned, or the pin is cleared if the row has no section. When the first visible item
 * is itself a section, the pin is cleared while its top sits exactly at the list's top padding;
 * otherwise that section is pinned.
 */
package com.brabelio.exam.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView list;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.list = pinnedSectionListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (this.list.scrollListenerDelegate != null) {
            this.list.scrollListenerDelegate.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.list.scrollListenerDelegate != null) {
            this.list.scrollListenerDelegate.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = this.list.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, and getChildAt(0) below
        // would have no child.
        if (adapter == null || visibleItemCount == 0) {
            return;
        }
        if (!PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
            int sectionPosition = this.list.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
                this.list.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
                return;
            } else {
                this.list.clearPinnedSection();
                return;
            }
        }
        // the first visible item is itself a section: no pinned copy while it sits at the top edge
        View childAt = this.list.getChildAt(0);
        if (childAt.getTop() == this.list.getPaddingTop()) {
            this.list.clearPinnedSection();
        } else {
            this.list.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
        }
    }
}
