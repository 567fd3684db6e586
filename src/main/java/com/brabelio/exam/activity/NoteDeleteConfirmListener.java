/*
 * Deletes a note once the user confirms in a dialog. It removes the note from the list adapter,
 * then marks the notes of that question as deleted through NoteDao.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dialog.ConfirmDialog;

class NoteDeleteConfirmListener implements ConfirmDialog.Callback {
    private final NoteItemLongClickListener itemLongClickListener;
    private final int position;

    NoteDeleteConfirmListener(NoteItemLongClickListener itemLongClickListener, int position) {
        this.itemLongClickListener = itemLongClickListener;
        this.position = position;
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Only button id 1 deletes; any other id does nothing. The list position counts one row
        // ahead of the notes, so position 3 removes adapter item 2.
        if (buttonId == 1) {
            Note currentNote = itemLongClickListener.noteListActivity.noteAdapter.removeNote(position - 1);
            NoteDao.markDeletedByQuestion(currentNote.getQuestionId());
        }
    }

    @Override
    public void onDismiss() {

    }
}
