/*
 * Asks the user to confirm clearing the question cache; the deletion itself runs only in the
 * ClearCacheConfirmListener callback attached here.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.ConfirmDialog;

class ClearCacheClickListener implements View.OnClickListener {
    final DecompressionActivity activity;

    ClearCacheClickListener(DecompressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("清空缓存后将丢失本手机中的题目数据，您确定要这么做？");
        // The callback reaches the activity through this listener's activity field.
        dialog.setListener(new ClearCacheConfirmListener(this));
        dialog.show();
    }
}
