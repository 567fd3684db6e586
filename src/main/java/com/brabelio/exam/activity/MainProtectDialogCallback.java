/*
 * Confirm-dialog listener built by MainActivity with a user's info. The left button opens
 * ProtectActivity, the right button overwrites the phone on that info object, and confirm does
 * nothing.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.bean.UserInfo;

class MainProtectDialogCallback implements ConfirmPopup.ConfirmListener
{
    final MainActivity mainActivity;
    final UserInfo info;

    MainProtectDialogCallback(MainActivity mainActivity, UserInfo info)
    {
        this.mainActivity = mainActivity;
        this.info = info;
    }

    @Override
    public void onConfirm()
    {

    }

    @Override
    public void onRightClick(Button button)
    {
        // Sets a fixed number string on the UserInfo instance given to the constructor, so every
        // holder of that same object sees the change.
        info.setPhone("10000000000");
    }

    @Override
    public void onLeftClick(Button button)
    {
        Intent intent = new Intent(mainActivity.context, ProtectActivity.class);
        mainActivity.startActivity(intent);
    }
}
