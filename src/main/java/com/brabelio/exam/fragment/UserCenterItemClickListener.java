/*
 * Dispatches taps on the user center menu by row position, 0 to 8, to coin history, golden key or
 * coin purchase, notes, the WeChat guard, check-in, the app list, settings, decompression and a
 * customer service dialog; other positions do nothing. Two rows check the current user's vip
 * level. The two dialogs hand their buttons to CoinPurchaseDialogListener and
 * CustomerServiceDialogListener.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.activity.AppListActivity;
import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.CheckInActivity;
import com.brabelio.exam.activity.CoinHistoryListActivity;
import com.brabelio.exam.activity.DecompressionActivity;
import com.brabelio.exam.activity.GoldenKeyActivity;
import com.brabelio.exam.activity.NoteListActivity;
import com.brabelio.exam.activity.SettingActivity;
import com.brabelio.exam.activity.WexinGuardActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.StringUtils;

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment fragment;

    UserCenterItemClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // Row 0 acts only when a user is logged in: its title is refreshed to the current coin
        // count plus the coin suffix before coin history opens.
        if (postion == 0) {
            if (fragment.hostActivity != null && fragment.hostActivity.getCurrentUser() != null) {
                fragment.menuTitles[0] = fragment.hostActivity.getCurrentUser().getCoin() + "金币";
                fragment.menuAdapter.notifyDataSetChanged();
                fragment.menuTitles[0] = fragment.hostActivity.getCurrentUser().getCoin() + "金币";
                Intent intent = new Intent(fragment.hostActivity, CoinHistoryListActivity.class);
                fragment.openActivity(intent);
            }
        } else if (postion == 1) {
            // Math.abs lets both 6 and -6 open the golden key screen. A level of -600 gets the
            // warning dialog, and any other level, or no user, goes to coin purchase.
            if (fragment.hostActivity.getCurrentUser() != null && Math.abs(fragment.hostActivity.getCurrentUser().getVip_level()) == 6) {
                Intent intent = new Intent(fragment.hostActivity, GoldenKeyActivity.class);
                fragment.openActivityForResult(intent, 0);
            } else if (fragment.hostActivity.getCurrentUser() != null && fragment.hostActivity.getCurrentUser().getVip_level() == -600) {
                // golden key no longer valid on this device
                ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
                dialog.setTitle("金钥匙失效警告");
                dialog.setMessage("本设备金钥匙失效；原因：使用的帐号不正确；请使用正确的帐号登录即可！");
                dialog.setLeftButtonText("立即购买");
                dialog.setRightButtonText("重新登录");
                // The left button, value 0, opens coin purchase; the right one shows the re-login
                // toast.
                dialog.setListener(new CoinPurchaseDialogListener(this));
                dialog.show();
            } else {
                Intent intent = new Intent(fragment.hostActivity, BuyCoinsActivity.class);
                // Request code 0 is shared by every activity this menu opens for a result.
                fragment.openActivityForResult(intent, 0);
            }
        } else if (postion == 2) {
            Intent intent = new Intent(fragment.hostActivity, NoteListActivity.class);
            fragment.openActivityForResult(intent, 0);
        } else if (postion == 3) {
            // Row 3 needs a logged-in user; without one the tap is ignored.
            if (fragment.hostActivity.getCurrentUser() != null) {
                Intent intent = new Intent(fragment.hostActivity, WexinGuardActivity.class);
                fragment.openActivity(intent);
            }
        } else if (postion == 4) {
            Intent intent = new Intent(fragment.hostActivity, CheckInActivity.class);
            fragment.openActivity(intent);
        } else if (postion == 5) {
            Intent intent = new Intent(fragment.hostActivity, AppListActivity.class);
            fragment.openActivity(intent);
        } else if (postion == 6) {
            Intent intent = new Intent(fragment.hostActivity, SettingActivity.class);
            fragment.openActivity(intent);
        } else if (postion == 7) {
            Intent intent = new Intent(fragment.hostActivity, DecompressionActivity.class);
            fragment.openActivity(intent);
        } else if (postion == 8) {

            // Each contact value defaults to an empty string when it is missing from config, so
            // its line still appears with nothing after the label.
            String phone = ConfigDao.getConfigValueOrDefault("online_service_phone", "");
            String qq = ConfigDao.getConfigValueOrDefault("online_service_qq", "");
            String wechat = ConfigDao.getConfigValueOrDefault("online_service_wechat", "");
            ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
            dialog.setTitle("请在线客服方式");
            // The message uses <br> line breaks and font color tags. Its last line invites a tap
            // on the message, which CustomerServiceDialogListener treats as a request for the FAQ
            // list.
            String psString = "";
            psString = psString + "QQ ：" + qq + "<br>";
            psString = psString + "微信 ：" + wechat + "<br>";
            // the phone number is only shown to golden key users
            if (!StringUtils.isEmpty(phone)) {
                if(fragment.hostActivity.getCurrentUser() != null) {
                    // As with row 1, Math.abs admits both 6 and -6, and an empty phone is never
                    // shown.
                    if (Math.abs(fragment.hostActivity.getCurrentUser().getVip_level()) == 6){
                        psString = psString + "电话 ：" + phone + "<br>";
                    }
                }
            }
            psString = psString + "<font color='gray'>客服时间9:00-17:00(节假日除外)</font>";
            psString = psString + "<br><font color='red'>点击查看常见问题？</font>";
            dialog.setMessage(psString);
            dialog.setLeftButtonText("微信客服");
            dialog.setRightButtonText("QQ客服");
            dialog.setListener(new CustomerServiceDialogListener(this));
            dialog.show();
        }
    }
}
