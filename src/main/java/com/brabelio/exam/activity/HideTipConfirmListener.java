/*
 * Acts on the hide-tip confirmation. Button id 1 stores false under show_category_page_tips and
 * hides the tip text immediately. Other buttons and dismissal change nothing.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.PrefsUtils;

class HideTipConfirmListener implements ConfirmDialog.Callback {

    final HideTipClickListener clickListener;

    HideTipConfirmListener(HideTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == 1) {
            PrefsUtils.putBoolean(clickListener.activity.app, "show_category_page_tips", false);
            clickListener.activity.tipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {

    }
}
