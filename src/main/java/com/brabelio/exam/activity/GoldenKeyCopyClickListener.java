/*
 * Copies the string kept as the tag of GoldenKeyActivity's signText view to the clipboard and
 * confirms with a toast.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtil;

class GoldenKeyCopyClickListener implements View.OnClickListener
{
    final GoldenKeyActivity activity;

    GoldenKeyCopyClickListener(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The copied value is the view's tag, not its displayed text; a non-String tag makes this
        // cast throw ClassCastException.
        AppUtil.copyToClipboard(activity.context, (String) activity.signText.getTag());
        AppUtil.showToastWithImage(activity.context, "已复制到粘贴板", R.drawable.icon_toast_good_white);
    }
}
