/*
 * Walks the current user through following an account in WeChat and replying with their weixin
 * code. Steps two and three are rendered from HTML, so the search term and the code show in red,
 * and the button label repeats the code. With no logged-in user finish is called. Any exception
 * from building the views is caught and printed, so a failure leaves the screen partly set up
 * instead of crashing.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

public class WexinGuardActivity extends BaseActivity {

    private TextView step1View;
    private TextView step3View;
    private TextView step2View;
    private Button startWeixinButton;
    private LinearLayout guardInfoLayout;
    private RelativeLayout guardRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_guard);
        if(this.appContext.getCurrentUser() == null) {
            finish();
        }
        try{
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.step1View = (TextView) findViewById(R.id.step_1);
        this.step2View = (TextView) findViewById(R.id.step_2);
        this.step3View = (TextView) findViewById(R.id.step_3);
        this.startWeixinButton = (Button) findViewById(R.id.start_weixin);
        this.guardInfoLayout = (LinearLayout) findViewById(R.id.guard_info);
        this.guardRoot = (RelativeLayout) findViewById(R.id.guard_root);
        // Html.fromHtml turns the font colour tags into styled spans for the TextView.
        step2View.setText(Html.fromHtml("第二步:搜索“<font color=red>总题库</font>”并关注(亦可截屏后微信中屏识别图中二维码)"));
        step3View.setText(Html.fromHtml("第三步:回复“<font color=red>"+ this.appContext.getCurrentUser().getWeixin_code()+"</font>”获得金币"));
        startWeixinButton.setText("复制“" + this.appContext.getCurrentUser().getWeixin_code() +"”并打开微信");
        LogUtil.error("user:" +appContext.getCurrentUser().getFromUserName());
        // The guide layout shows only while fromUserName is empty. Once it has a value the guide
        // is hidden and the weixin_help image becomes the background.
        if(StringUtils.isEmpty(appContext.getCurrentUser().getFromUserName())) {
            this.guardInfoLayout.setVisibility(View.VISIBLE);
        } else {
            this.guardInfoLayout.setVisibility(View.GONE);
            this.guardRoot.setBackgroundResource(R.drawable.weixin_help);
        }
        startWeixinButton.setOnClickListener(new WeixinCopyClickListener(this));
    }
}
