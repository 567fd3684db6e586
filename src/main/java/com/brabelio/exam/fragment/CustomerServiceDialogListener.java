/*
 * Acts on the customer service dialog: the left button hands off to WeChat, the right one opens a
 * QQ chat, and tapping the message opens the frequently asked questions list.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.FrequentlyQuestionsListActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;

class CustomerServiceDialogListener implements ConfirmDialog.Callback {
    final UserCenterItemClickListener owner;

    CustomerServiceDialogListener(UserCenterItemClickListener userCenterItemClickListener) {
        this.owner = userCenterItemClickListener;
    }

    @Override
    public void onButtonClick(int button) {
        // 0: left button, 1: right button, otherwise the message was tapped
        if (button == 0) {
            // A missing config value gives an empty id, which is still copied and shown.
            String wechat = ConfigDao.getConfigValueOrDefault("online_service_wechat", "");
            if (AppInstallUtil.isAppInstalled(owner.fragment.hostActivity, "com.tencent.mm")) {
                // WeChat is opened before the id is copied, so the user can paste the id there.
                // Without WeChat, only a toast appears and nothing is copied.
                AppInstallUtil.openApp(owner.fragment.getActivity(), "com.tencent.mm");
                AppUtil.copyToClipboard(owner.fragment.hostActivity, wechat);
                AppUtil.showToast(owner.fragment.hostActivity, "已复制微信号" + wechat + "到粘贴板.");
            } else {
                AppUtil.showToast(owner.fragment.hostActivity, "您是不是没有安装微信?");
            }
        } else if (button == 1) {
            // The QQ number comes from config with an empty default and is passed unchanged to the
            // chat opener.
            String qq = ConfigDao.getConfigValueOrDefault("online_service_qq", "");
            AppUtil.openQqChat(owner.fragment.activity, qq);
            AppUtil.showToast(owner.fragment.hostActivity, "欢迎您,请说您遇到的问题!我们一定会及时帮您解决.");
        } else {
            Intent intent = new Intent(owner.fragment.hostActivity, FrequentlyQuestionsListActivity.class);
            owner.fragment.openActivity(intent);
        }
    }

    @Override
    public void onDismiss() {
    }
}
