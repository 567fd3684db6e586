/*
 * Connects a lucky draw request to LuckyPanActivity's wheel. The target is reset to 0 when the
 * request starts. A result sets the returned position as target and toggles the wheel, and an
 * error toggles it as well and toasts the message.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.LuckyDrawRequest;
import com.brabelio.lib.util.AppUtil;

class LuckyPanDrawCallback implements LuckyDrawRequest.LuckyDrawListener
{
    final LuckyPanActivity activity;

    LuckyPanDrawCallback(LuckyPanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.luckyPanView.setTarget(0);
    }

    @Override
    public void onError(String message) {
        activity.luckyPanView.toggle();
        AppUtil.showToast(activity.context, message);
    }

    @Override
    public void onLuckyDrawResult(int position) {
        activity.luckyPanView.setTarget(position);
        activity.luckyPanView.toggle();
    }
}
