/*
 * Builds a new input dialog on every click, with a title and help text. It wires in
 * CouponCodeInputCallback so that a confirmed code reaches the activity.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;

/**
 * 优惠码输入事件
 */
class CouponCodeInputClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    CouponCodeInputClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("请输入优惠码信息");
        dialog.setHelp("输入优惠码,您将获得额外的优惠额度.");
        dialog.setListener(new CouponCodeInputCallback(this));
        dialog.show();
    }
}
