/*
 * Answers the invalid golden key dialog. The left button opens coin purchase for a result; any
 * other button shows a toast telling the user to log out in the user center and log back in with
 * the correct account.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppUtil;

class CoinPurchaseDialogListener implements ConfirmDialog.Callback {
    final UserCenterItemClickListener owner;

    CoinPurchaseDialogListener(UserCenterItemClickListener userCenterItemClickListener) {
        this.owner = userCenterItemClickListener;
    }

    @Override
    public void onButtonClick(int button) {
        // 0: left button
        if (button == 0) {
            Intent intent = new Intent(owner.fragment.hostActivity, BuyCoinsActivity.class);
            owner.fragment.openActivityForResult(intent, 0);
        } else {
            AppUtil.showToast(owner.fragment.hostActivity, "请在个人中心右上角退出登录后重新使用正确帐号登录");
        }
    }

    @Override
    public void onDismiss() {
    }
}
