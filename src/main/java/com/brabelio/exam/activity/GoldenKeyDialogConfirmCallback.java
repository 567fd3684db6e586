/*
 * Confirm-dialog listener for GoldenKeyActivity that reacts only to the left button, which reloads
 * security info through loadSecurityInfo; confirm and right-button events are deliberately left
 * empty.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;

class GoldenKeyDialogConfirmCallback implements ConfirmPopup.ConfirmListener
{
    final GoldenKeyActivity activity;

    GoldenKeyDialogConfirmCallback(GoldenKeyActivity activity)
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
        activity.loadSecurityInfo();
    }
}
