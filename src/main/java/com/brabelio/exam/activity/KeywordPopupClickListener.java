/*
 * Shows KeywordListActivity's menu popup on click. It is created on first use, 180dp wide with
 * content height and the activity's keywordListener as callback, and reused on later clicks.
 */
package com.brabelio.exam.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.dialog2.MenuPopupWindow;
import com.brabelio.lib.util.DisplayUtil;

class KeywordPopupClickListener implements View.OnClickListener
{
    final KeywordListActivity activity;

    KeywordPopupClickListener(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.keywordLoader == null) {
            activity.keywordLoader = new MenuPopupWindow(activity, DisplayUtil.dpToPx(activity.context, 180.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.keywordLoader.setCallback(activity.keywordListener);
        }

        // For example, at a density of 3, 44dp is 132px, and with a 72px status bar y is 204. x is
        // the full screen width, pushing the popup as far right as the window allows.
        int y = DisplayUtil.dpToPx(activity.context, 44.0F) + DisplayUtil.getStatusBarHeight(activity.context);
        int x = DisplayUtil.getScreenWidth(activity.context);
        activity.keywordLoader.showAtLocation(v, Gravity.TOP, x, y);
    }
}
