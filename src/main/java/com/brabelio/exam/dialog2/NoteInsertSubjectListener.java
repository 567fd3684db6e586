/*
 * Inserts the current question's subject into the note input at the cursor; insertText skips empty
 * text.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class NoteInsertSubjectListener implements View.OnClickListener {

    final NotePopupWindow popup;

    NoteInsertSubjectListener(NotePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getSubject());
    }
}
