/*
 * Inserts the current question's analysis into the note input at the cursor, through insertText,
 * which skips empty text.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class NoteInsertAnalysisListener implements View.OnClickListener {

    final NotePopupWindow popup;

    NoteInsertAnalysisListener(NotePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getAnalysis());

    }
}
