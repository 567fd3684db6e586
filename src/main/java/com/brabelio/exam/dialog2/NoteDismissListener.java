/*
 * Dismisses the note popup; NotePopupWindow attaches it to the outer root area.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class NoteDismissListener implements View.OnClickListener {

    final NotePopupWindow popup;

    NoteDismissListener(NotePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
