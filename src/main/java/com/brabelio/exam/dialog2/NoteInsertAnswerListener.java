/*
 * Inserts the current question's answer into the note input at the cursor, through insertText,
 * which skips empty text.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class NoteInsertAnswerListener implements View.OnClickListener {

    final NotePopupWindow popup;

    NoteInsertAnswerListener(NotePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getQuestionAnswer());
    }
}
