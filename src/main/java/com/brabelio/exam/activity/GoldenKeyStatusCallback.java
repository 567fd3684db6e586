/*
 * Handles the result of a golden key status load for GoldenKeyActivity, showing progress with the
 * loader's message and dismissing it on either outcome. Errors show a failure toast. A status
 * result redisplays the key and may then prompt the user to bind.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.loader.GoldenkeyLoader;
import com.brabelio.lib.util.AppUtil;

class GoldenKeyStatusCallback implements GoldenkeyLoader.Callback
{
    final GoldenKeyActivity activity;

    GoldenKeyStatusCallback(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message)
    {
        activity.showProgress(message);
    }

    @Override
    public void onError(String message)
    {
        activity.dismissProgress();
        AppUtil.showToastWithImage(activity.context, message, R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onStatus(Goldenkey key)
    {
        activity.dismissProgress();
        activity.bindGoldenKeyInfo(key);

        String status = key.getGoldenkeyBind();
        // Substring check on the bind status text: when it contains the "未绑定" (not bound) marker,
        // the bind dialog opens right after the info is shown. A null status would throw here.
        if (status.contains("未绑定")) {
            activity.showBindDialog();
        }
    }
}
