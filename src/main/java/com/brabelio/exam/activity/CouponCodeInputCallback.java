/*
 * Receives the typed coupon code from the input dialog and passes it to the activity's queryOrder
 * unless it is empty. Dismiss and cancel do nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.StringUtils;

class CouponCodeInputCallback implements InputDialog.Callback {
    final CouponCodeInputClickListener owner;

    CouponCodeInputCallback(CouponCodeInputClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onConfirm(String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        owner.activity.queryOrder(value);
    }

    @Override
    public void onCancel() {

    }
}
