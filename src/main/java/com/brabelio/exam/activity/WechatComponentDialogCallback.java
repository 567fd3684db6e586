/*
 * Handles the install prompt raised by WechatPayInstallCheckClickListener. The left button
 * installs the payment component, unless the device brand matches the checked name ignoring case.
 * In that case a toast asks the user to upgrade or get in touch instead. The other buttons do
 * nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.util.AppUtil;

class WechatComponentDialogCallback implements ConfirmPopup.ConfirmListener {
    final WechatPayInstallCheckClickListener owner;

    WechatComponentDialogCallback(WechatPayInstallCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onRightClick(Button button) {

    }

    @Override
    public void onLeftClick(Button button) {
        if (owner.activity.appContext.getBrand().equalsIgnoreCase("huawei")) {
            AppUtil.showToast(owner.activity.appContext, "请升级本软件或联系我们获取组件！");
        } else {
            FrameworkBroadcastReceiver.installFramework(owner.activity);
        }
    }
}
