/*
 * Asks for confirmation before deleting a long-pressed note. It passes the row position to
 * NoteDeleteConfirmListener, which does the removal.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brabelio.lib.dialog.ConfirmDialog;

class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-private so that NoteDeleteConfirmListener can reach the activity's adapter through
     * this listener.
     */
    final NoteListActivity noteListActivity;

    NoteItemLongClickListener(NoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView instanceof ListView) {
            ListView listView = (ListView) adapterView;
            // Header and footer rows are skipped. With one header, one footer and a count of 22,
            // only positions 1 to 20 open the dialog.
            if (i < listView.getHeaderViewsCount()
                    || i >= adapterView.getCount() - listView.getFooterViewsCount()) {
                return false;
            }
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(noteListActivity);
        confirmDialog.setTitle("您确定删除此项目？");
        confirmDialog.setMessage("删除后无法恢复，您确定删除此笔记？");
        confirmDialog.setListener(new NoteDeleteConfirmListener(this, i));
        confirmDialog.show();
        // Returning true consumes the long press.
        return true;
    }

}
