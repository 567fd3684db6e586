package com.brabelio.exam.activity;

import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.PrefsUtils;

/**
 * Confirm dialog for deleting every downloaded question.
 */
class DeleteConfirmListener implements ConfirmDialog.Callback {
    final AdvanceSettingActivity activity;

    DeleteConfirmListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int buttonKey) {
        // Only button key 1 deletes; any other key leaves the data untouched.
        if (buttonKey ==1) {
            activity.showProgress("正在删除,可能需要较长时间！请稍候");
            // Deletes on its own thread, so the progress shown above is drawn and the screen stays
            // responsive; the result is shown back on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    QuestionDao.deleteAll();
                    // The download-all flag is cleared so the app knows the questions are no longer
                    // stored.
                    PrefsUtils.putBoolean(activity.context,
                            "download_all_questions",false);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissProgress();
                            AppUtil.showToast(activity.context,"题目数据删除成功");
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onDismiss() {

    }
}
