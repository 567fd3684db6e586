/*
 * Forwards any click to the item click listener of the operations object, if one is set, without
 * passing the clicked view.
 */
package com.brabelio.exam.view;

import android.view.View;

class OperationsClickListener implements View.OnClickListener {
    final Operations operations;

    OperationsClickListener(Operations operations) {
        this.operations = operations;
    }

    @Override
    public void onClick(View view) {
        if (this.operations.itemClickListener != null) {
            this.operations.itemClickListener.onClick();
        }
    }
}
