/*
 * Reacts to the buttons of a confirm dialog owned by BuyCoinsActivity's PayDialogCallback. Any
 * button other than index 1 shows a tip toast about binding to earn coins and to recharge. Dismiss
 * does nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppUtil;

class WeixinGuideConfirmListener implements ConfirmDialog.Callback {
    final BuyCoinsActivity.PayDialogCallback host;

    WeixinGuideConfirmListener(BuyCoinsActivity.PayDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(int index) {
        if (index != 1) {
            AppUtil.showToast(host.activity.appContext,
                    "小贴士:关注总题库微信并绑定可参与活动得金币,也可以通过微信充值.");
        }
    }
}
