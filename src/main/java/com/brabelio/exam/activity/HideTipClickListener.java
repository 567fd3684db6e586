/*
 * Tapping the tip on the category screen asks for confirmation before hiding it;
 * HideTipConfirmListener acts on the answer.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.ConfirmDialog;

class HideTipClickListener implements View.OnClickListener {

    final QuestionCategorySwipeActivity activity;

    HideTipClickListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("不再显示此提示？");
        dialog.setMessage("确定您已经了解此功能？");
        dialog.setListener(new HideTipConfirmListener(this));
        dialog.show();
    }
}
