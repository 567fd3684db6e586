/*
 * Saves through the popup's listener with the question id and input text, then dismisses. With no
 * listener set, the click does nothing and the popup stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class NoteSubmitListener implements View.OnClickListener {

    final NotePopupWindow popup;

    NoteSubmitListener(NotePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        //保存记录
        if (popup.listener != null) {
            popup.listener.save(popup.question.getId(), popup.noteInput.getText().toString());
            popup.dismiss();
        }
    }
}
