/*
 * On a click, toggles the box only when it is enabled and has a listener: it flips the inner
 * checkbox and the checked flag, recolours the text, then notifies the listener.
 */
package com.brabelio.exam.view;

import android.view.View;

class ImageCheckBoxClickListener implements View.OnClickListener {
    final ImageCheckBox box;

    ImageCheckBoxClickListener(ImageCheckBox imageCheckBox) {
        this.box = imageCheckBox;
    }

    @Override
    public void onClick(View view) {
        if (this.box.clickListener != null && this.box.enabled) {
            this.box.checkBox.setChecked(!this.box.checked);
            this.box.checked = !this.box.checked;
            this.box.applyTextColor();
            this.box.clickListener.onCheckBoxClick(this.box);
        }
    }
}
