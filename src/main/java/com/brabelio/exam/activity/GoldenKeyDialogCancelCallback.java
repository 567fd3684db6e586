/*
 * Confirm-dialog listener for GoldenKeyActivity that reacts only to the left button, which reloads
 * agent info through loadAgentInfo; confirm and right-button events are deliberately left empty.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;

class GoldenKeyDialogCancelCallback implements ConfirmPopup.ConfirmListener
{
    final GoldenKeyActivity activity;

    GoldenKeyDialogCancelCallback(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {

    }

    @Override
    public void onRightClick(Button button)
    {

    }

    @Override
    public void onLeftClick(Button button)
    {
        activity.loadAgentInfo();
    }
}
