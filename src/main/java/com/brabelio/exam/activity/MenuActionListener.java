/*
 * Carries out the choices made in the practice options popup on the question screen, which it
 * reaches through the owning menu click listener. Theme, text size, auto sliding and read mode are
 * saved to preferences and applied to the screen at once. The auto-remove switch goes to the
 * config table. Print, share, update, report and redo start other screens, or restart or finish
 * the practice.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.dialog2.PracticeOptionPopup;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.net.ParamUtils;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.PrefsUtils;

class MenuActionListener implements PracticeOptionPopup.OptionListener {
    final MoreMenuClickListener parent;

    MenuActionListener(MoreMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onThemeChanged(int theme) {
        PrefsUtils.putInt(parent.activity.context, Constants.THEME_KEY, theme);
        parent.activity.applyTheme(theme);
    }

    @Override
    public void onPrint(int mode) {
        Intent print = new Intent(parent.activity.context, PrintGuardActivity.class);
        // Wrong and favorite modes print the exact question ids on screen as a comma list; any
        // other mode prints by category id.
        if (mode == Practice.WRONG_MOD) {
            print.putExtra("print_type", 2);
            StringBuilder builder = new StringBuilder();
            for (Integer id : parent.activity.questionIds) {
                builder.append(String.valueOf(id));
                builder.append(",");
            }
            // With ids 3 and 8 the builder holds "3,8,", and the substring drops the last comma to
            // give "3,8". An empty id list gives an empty string, which is caught first so
            // substring never gets -1.
            String ids = builder.toString();
            if (ids.length() <= 0) {
                AppUtil.showToast(parent.activity.context, "未发现可打印数据！");
                return;
            }
            print.putExtra("ext_info", ids.substring(0, ids.length() - 1));
        } else if (mode == Practice.FAV_MOD) {
            print.putExtra("print_type", 3);
            StringBuilder builder = new StringBuilder();
            for (Integer id : parent.activity.questionIds) {
                builder.append(String.valueOf(id));
                builder.append(",");
            }
            String ids = builder.toString();
            if (ids.length() <= 0) {
                AppUtil.showToast(parent.activity.context, "未发现可打印数据！");
                return;
            }
            print.putExtra("ext_info", ids.substring(0, ids.length() - 1));
        } else {
            print.putExtra("print_type", 1);
            print.putExtra("ext_info", String.valueOf(parent.activity.categoryId));
        }
        parent.activity.startActivity(print);
    }

    @Override
    public void onShare() {
        if (parent.activity.currentQuestion != null) {
            // A missing common stem becomes an empty string so the text does not begin with
            // "null"; stem, subject and answers are joined by newlines.
            String content = (parent.activity.currentQuestion.getCommonSubject() == null ? ""
                    : parent.activity.currentQuestion.getCommonSubject()) + "\n"
                    + parent.activity.currentQuestion.getSubject() + "\n"
                    + parent.activity.currentQuestion.getAnswers();
            // Both values are looked up by key in the config table, with the second argument as
            // the fallback.
            String shareUrl = ConfigDao.getConfigValueOrDefault("share_url",
                    ParamUtils.getShareParam(parent.activity.context));
            String shareImage = ConfigDao.getConfigValueOrDefault("share_image", "http://$HOST$/share.jpg");
            Intent shareIntent = new Intent(parent.activity, ShareActivity.class);
            shareIntent.putExtra("shareContent", content);
            shareIntent.putExtra("shareImage", shareImage);
            shareIntent.putExtra("shareUrl", shareUrl);
            parent.activity.startActivity(shareIntent);
        }
    }

    @Override
    public void onTextSizeChanged(int val) {
        // Up and down move the size by one, with no bound applied here; any other value resets it
        // to 15, and the result is saved before it is applied.
        if (val == Constants.TEXT_SIZE_UP) {
            parent.activity.textSize++;
        } else if (val == Constants.TEXT_SIZE_DOWN) {
            parent.activity.textSize--;
        } else {
            parent.activity.textSize = 15;
        }
        PrefsUtils.putInt(parent.activity.context, Constants.TEXT_SIZE_KEY,
                parent.activity.textSize);
        parent.activity.setTextSizeLevel(parent.activity.textSize);
    }

    @Override
    public void onAutoSlidingChanged(boolean flag) {
        parent.activity.autoNextFlag = flag;
        PrefsUtils.putBoolean(
                parent.activity.context,
                Constants.AUTO_SLIDING_KEY,
                parent.activity.autoNextFlag);
    }

    @Override
    public void onAutoRemoveChanged(boolean flag, int times) {
        // Only the switch is stored here, as "1" or "0" under auto_remove_error.
        ConfigDao.saveConfigValue("auto_remove_error",
                flag ? "1" : "0");
    }

    @Override
    public void onUpdate() {
        // Local questions of the category are deleted before submitRemoveError is called for the
        // same category id.
        QuestionDao.deleteByCat(parent.activity.categoryId);
        parent.activity.submitRemoveError(parent.activity.categoryId);
    }

    @Override
    public void onReadModeChanged(boolean flag) {
        // Both the preference and the adapter are updated, so the setting persists and also
        // reaches the open pages now.
        parent.activity.resumeLastFlag = flag;
        PrefsUtils.putBoolean(parent.activity.context,
                Constants.READ_MODE_KEY,
                parent.activity.resumeLastFlag);
        parent.activity.questionAdapter.setReadingModel2(flag);
    }

    @Override
    public void onReport(int errorType) {
        // Report and redo both dismiss the popup first, then either finish the practice or restart
        // it with true; errorType does not choose the action.
        parent.activity.practiceOptionPopup.dismiss();
        parent.activity.finishPractice();
    }

    @Override
    public void onRedo(int errorType) {
        parent.activity.practiceOptionPopup.dismiss();
        parent.activity.restartPractice(true);
    }
}
