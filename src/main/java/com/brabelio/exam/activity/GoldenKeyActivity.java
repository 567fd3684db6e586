/*
 * Shows the user's golden key account and handles binding it to, or unbinding it from, this
 * device. onCreate finds the views, starts loadGoldenKey with a callback that is given this
 * activity, and wires clicks to listener classes. bindGoldenKeyInfo fills the views from a
 * Goldenkey and labels the bind button from its bind text. The dialog and loader methods are
 * package-private, and each network result returns through a callback that holds this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.loader.GoldenkeyBindLoader;
import com.brabelio.lib.loader.GoldenkeyLoader;
import com.brabelio.lib.loader.GoldenkeyUnbindLoader;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.EncodeUtil;
import com.brabelio.lib.util.StringUtils;

public class GoldenKeyActivity extends BaseActivity {

    // 金钥匙帐户卡密
    private TextView nameText;

    // 开始时间
    private TextView startTimeText;

    // 结束时间
    private TextView endTimeText;

    // 状态
    private TextView statusText;

    // 剩余更换次数
    private TextView leftTimesText;

    // 已绑定
    private TextView bindText;

    // 更换手机步骤
    private TextView stepText;

    // 金钥匙保护
    private TextView protectText;

    // 金钥匙用户uid
    private TextView uidText;

    // 金钥匙用户sign
    TextView signText;

    // 购买金钥匙
    private LinearLayout buyButtonLayout;

    //刷新
    private ImageView goldenKeyImage;

    // 代理ip
    private TextView agentIpText;

    /**
     * One button serves both actions; bindGoldenKeyInfo switches its label between bind and
     * unbind.
     */
    Button unbindButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldenkey);
        setTitleText("我的金钥匙");

        unbindButton = (Button) findViewById(R.id.unbind_goldenkey);

        nameText = (TextView) findViewById(R.id.goldenkey_name);
        startTimeText = (TextView) findViewById(R.id.goldenkey_starttime);
        endTimeText = (TextView) findViewById(R.id.goldenkey_endtime);
        statusText = (TextView) findViewById(R.id.goldenkey_status);
        leftTimesText = (TextView) findViewById(R.id.goldenkey_lefttimes);
        bindText = (TextView) findViewById(R.id.goldenkey_bind);
        stepText = (TextView) findViewById(R.id.goldenkey_step);

        protectText = (TextView) findViewById(R.id.goldenkey_protect);
        uidText = (TextView) findViewById(R.id.goldenkey_uid);
        signText = (TextView) findViewById(R.id.goldenkey_sign);
        agentIpText = findViewById(R.id.agent_ip);
        goldenKeyImage=findViewById(R.id.goldenkey_img);

        buyButtonLayout = (LinearLayout) findViewById(R.id.head_btn_right_buygoldenkey);
        
        // 加载金钥匙
        loadGoldenKey();
      
        // 更换手机步骤信息
        String stepName ="更换手机步骤：<br>①在<font color=red>原手机</font>上点击「<font color=red>解除绑定</font>」按钮，进行解绑操作；<br>②在<font color=red>新手机</font>中登录后进入「<font color=red>个人中心</font>→<font color=red>我的金钥匙</font>」，进行<font color=red>绑定</font>操作。<br>③更换完成,金钥匙将在新设备上立即生效。（以上两步，缺一不可）";

        // Html.fromHtml turns the font colour and line-break tags in the step text into styled
        // text.
        stepText.setText(Html.fromHtml(stepName));

        // 金钥匙保护
        protectText.setOnClickListener(new GoldenKeyProtectClickListener(this));

        //购物车事件
        buyButtonLayout.setOnClickListener(new GoldenKeyBuyCoinsClickListener(this));
        //刷新事件
        goldenKeyImage.setOnClickListener(new GoldenKeyRefreshClickListener(this));

        //解绑或绑定事件
        unbindButton.setOnClickListener(new GoldenKeyToggleBindClickListener(this));
    }


    /**
     * Fills the views only while a user is logged in; with no UserInfo nothing changes. goldenKey
     * must be non-null because its getters are called straight away.
     */
    void bindGoldenKeyInfo(Goldenkey goldenKey) {
        UserInfo userInfo = appContext.getUserInfo();
        if (userInfo != null) {
            nameText.setText(goldenKey.getGoldenkeyName());
            startTimeText.setText(goldenKey.getGoldenkeyStarttime());
            endTimeText.setText(goldenKey.getGoldenkeyEndtime());
            statusText.setText(goldenKey.getGoldenkeyStatus());
            leftTimesText.setText(goldenKey.getGoldenkeyLefttimes());
            bindText.setText(goldenKey.getGoldenkeyBind());
            agentIpText.setText(goldenKey.getAgentIp());

            // The key joins two random characters with the device id, encodes the result, changes
            // '=' to '-', then appends the device UUID and two more random characters. Each call
            // therefore builds a different value.
            String gnoKey = EncodeUtil.encode(StringUtils.getRandomString(2)
                    + ApiClient2.getDeviceId(appContext));

            gnoKey = gnoKey.replace("=", "-")+ApiClient2.getDeviceUuid(appContext)+StringUtils.getRandomString(2);

            // Only a mask is shown, and the generated key is kept as the view's tag.
            signText.setText("****************");

            signText.setTag(gnoKey);

            signText.setOnClickListener(new GoldenKeyCopyClickListener(this));

            if (appContext.getUserInfo() != null) {
                uidText.setText(String.valueOf(appContext.getUid()));
            }

            // The label comes from whether the bind text contains the unbound marker; any other
            // text is treated as bound.
            if (goldenKey.getGoldenkeyBind().contains("未绑定")) {
                unbindButton.setText("绑定");
            } else {
                unbindButton.setText("解除绑定");
            }

            // Protection counts as on only when the user has a non-empty phone number.
            if (!StringUtils.isEmpty(userInfo.getPhone())) {
                protectText.setText("保护中");
            } else {
                protectText.setText(Html.fromHtml("<font color=red>不安全，未保护</font>"));
            }
        }
    }

    /**
     * 加载金钥匙信息
     */
    final void loadGoldenKey() {
        GoldenkeyLoader loader = new GoldenkeyLoader(appContext);

        loader.setCallback(new GoldenKeyStatusCallback(this));
        loader.submit();
    }

    /**
     * 解绑提示框
     */
    final void showUnbindDialog() {
        // The left button confirms the unbind and the right one cancels;
        // GoldenKeyDialogConfirmCallback receives the choice.
        ConfirmPopup dialog = new ConfirmPopup(this);

        dialog
                .setMessage("解除绑定将会使本软件无法在此设备上正常使用，请<font color=red>谨慎</font>操作!<br><font color=blue>*可变更设备的次数有限，请谨慎操作。</font>");

        // 确定按钮
        dialog.setLeftText("确定解绑");

        // 取消按钮
        dialog.setRightText("取消");

        dialog.setListener(new GoldenKeyDialogConfirmCallback(this));
        dialog.showInActivity3(this);
    }

    /**
     * 未绑定提示框
     */
    final void showBindDialog() {
        // Only the message is set, so the popup keeps its own default button texts.
        ConfirmPopup dialog = new ConfirmPopup(this);
        String tips = "需要<font color=red>将金钥匙绑定</font>在此设备上使用吗？绑定后<strong>不可撤销</strong>！";

        // 内容
        dialog.setMessage(tips);

        dialog.setListener(new GoldenKeyDialogCancelCallback(this));
        dialog.showInActivity3(this);
    }

    /**
     * 取消金钥匙绑定
     */
    final void loadSecurityInfo() {
        // Submits the unbind request, and GoldenKeyUnbindCallback handles the reply.
        GoldenkeyUnbindLoader loader = new GoldenkeyUnbindLoader(appContext);

        loader.setListener(new GoldenKeyUnbindCallback(this));
        loader.submit();
    }

    /**
     * 绑定金钥匙
     */
    final void loadAgentInfo() {
        // Submits the bind request, and GoldenKeyBindCallback handles the reply.
        GoldenkeyBindLoader loader = new GoldenkeyBindLoader(appContext);

        loader.setListener(new GoldenKeyBindCallback(this));
        loader.submit();
    }


}
