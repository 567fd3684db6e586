/*
 * Handles an unbind request for GoldenKeyActivity. Start shows progress with the loader's message,
 * and an error dismisses it with a failure toast. Success clears the locally stored questions,
 * dismisses progress, shows a success toast and redisplays the returned key.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.GoldenkeyUnbindLoader;
import com.brabelio.lib.util.AppUtil;

class GoldenKeyUnbindCallback implements GoldenkeyUnbindLoader.GoldenkeyUnbindListener
{
    final GoldenKeyActivity activity;

    GoldenKeyUnbindCallback(GoldenKeyActivity activity)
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
    public void onGoldenkeyUnbound(Goldenkey key) {
        // All locally stored questions are deleted before the screen updates, so none are left
        // once the unbind is reported.
        QuestionDao.deleteAll();
        activity.dismissProgress();
        AppUtil.showToastWithImage(activity.context, "解除绑定成功", R.drawable.icon_toast_good_white);
        activity.bindGoldenKeyInfo(key);
    }
}
