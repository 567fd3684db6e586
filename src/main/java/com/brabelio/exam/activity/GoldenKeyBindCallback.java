/*
 * Reports a golden key bind request's progress on GoldenKeyActivity, showing the loader's message
 * as progress on start and dismissing it on either outcome. An error shows a failure toast, while
 * success shows a success toast and then redisplays the key returned by the request.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.loader.GoldenkeyBindLoader;
import com.brabelio.lib.util.AppUtil;

class GoldenKeyBindCallback implements GoldenkeyBindLoader.GoldenkeyBindListener
{
    final GoldenKeyActivity activity;

    GoldenKeyBindCallback(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showProgress(message);
    }

    @Override
    public void onError(String message) {
        activity.dismissProgress();
        AppUtil.showToastWithImage(activity.context, message, R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onGoldenkeyBound(Goldenkey key) {
        activity.dismissProgress();
        AppUtil.showToastWithImage(activity.context, "绑定成功", R.drawable.icon_toast_good_white);
        // Runs after the toast so the screen shows the key's new bound state as returned by the
        // request.
        activity.bindGoldenKeyInfo(key);
    }
}
