/*
 * Shows a QR-code payment screen for an Order passed as the serializable "order_data" extra. Only
 * the pay types "qr_wechat" and "qr_alipay" are accepted; any other order closes the screen. For a
 * valid order, a Timer runs QrPollTask every 2 seconds while the activity lives, and
 * checkOrderStatus sends an OrderStatusRequest whose result goes to OrderStatusCallback. The QR
 * image is fetched by ImageTask and delivered to QrImageCallback. Colours, texts and help panels
 * follow the pay type, and onDestroy cancels the timer.
 */
package com.brabelio.exam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.lib.bean.Order;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ImageTask;
import com.brabelio.lib.loader.OrderStatusRequest;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WechatQrActivity extends com.brabelio.lib.ui.BaseActivity {

    ImageView qrImage;
    private Order order;
    private LinearLayout startPayButton;
    private ImageView checkedIcon;
    private TextView payTitle;
    Timer timer = new Timer();
    /**
     * The poll task and the handler are both created along with the activity and each holds a
     * reference to it.
     */
    private TimerTask pollTask = new QrPollTask(this);
    private TextView startPayText;
    Handler handler = new QrPollHandler(this);
    TextView saveImageButton;
    private TextView qqServiceView;
    String serviceQq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_qr);

        //获取bundle订单数据
        this.order = (Order) getIntent().getSerializableExtra("order_data");
        // The null check comes first because both pay-type helpers read order. Returning right
        // after finish leaves the timer unscheduled and the views unset for a rejected order.
        if(this.order == null || (!isWechatPay() && !isAlipayPay())) {
            AppUtil.showToast(appContext, "订单错误");
            finish();
            return;
        }
        //开启自动检查订单线程
        timer.schedule(pollTask, 2000, 2000);


        qrImage = (ImageView) findViewById(R.id.qr_image);
        checkedIcon = (ImageView) findViewById(R.id.icon_checked);
        saveImageButton = (TextView) findViewById(R.id.save_image);
        payTitle = (TextView) findViewById(R.id.pay_title);
        qqServiceView = (TextView) findViewById(R.id.qq_service);
        startPayButton = (LinearLayout) findViewById(R.id.start_pay_btn);
        startPayText = (TextView) findViewById(R.id.start_pay_text);

        // Only the two accepted pay types get past the check in onCreate, so the else branch is
        // always the Alipay layout.
        if(isWechatPay()) {
            payTitle.setBackgroundColor(Color.parseColor("#00c800"));
            startPayButton.setBackgroundColor(Color.parseColor("#00c800"));
            checkedIcon.setImageResource(R.drawable.icon_checked);
            payTitle.setText("微信扫码支付" + order.getPrice() + "元");
            startPayText.setText("打开微信扫码");
        } else {
            payTitle.setBackgroundColor(Color.parseColor("#1b82d2"));
            startPayButton.setBackgroundColor(Color.parseColor("#1b82d2"));
            checkedIcon.setImageResource(R.drawable.icon_checked_blue);
            payTitle.setText("支付宝扫码支付" + order.getPrice() + "元");
            startPayText.setText("打开支付宝扫码");
        }

        // The service QQ shown comes from the "online_service_qq" config key, with a fixed default
        // when that key is absent.
        serviceQq = ConfigDao.getConfigValueOrDefault("online_service_qq", "100000001");
        qqServiceView.setText("客服QQ：" + serviceQq);
        qqServiceView.setOnClickListener(new QqServiceClickListener(this));

        //start download qr
        downloadQrImage(order.getQr_code());
    }


    /**
     * 判断是否是微信支付
     */
    final boolean isWechatPay() {
        // The comparison ignores case, so "QR_WECHAT" matches as well; the order and its pay type
        // must not be null.
        return (order.getPayType().equalsIgnoreCase("qr_wechat"));
    }

    /**
     * 判断是否是支付宝支付
     */
    private boolean isAlipayPay() {
        return order.getPayType().equalsIgnoreCase("qr_alipay");
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error("LoginFragment onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭自动检查订单线程
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * 切换帮助
     */
    public void toggleHelp(View view) {
        View wechatView = this.findViewById(R.id.qr_help_wechat);
        View alipayView = this.findViewById(R.id.qr_help_alipay);
        // Only the help panel for the current pay type changes: GONE becomes VISIBLE, and any
        // other state becomes GONE.
        if(isWechatPay()) {
            if(wechatView.getVisibility() == View.GONE) {
                wechatView.setVisibility(View.VISIBLE);
            } else {
                wechatView.setVisibility(View.GONE);
            }
        }else {
            if(alipayView.getVisibility() == View.GONE) {
                alipayView.setVisibility(View.VISIBLE);
            } else {
                alipayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开始扫码支付
     */
    public void startPay(View view) {
        if(this.isWechatPay()) {
            AppUtil.openWechat(appContext);
            ((ExamContext) appContext).speak("系统已自动截屏本二维码,请打开微信扫码后点击右上角的三个点,点击从相册选取二维码,然后选择当前屏幕截图即可支付成功！");
        } else {
            AppUtil.openAlipay(appContext);
            ((ExamContext) appContext).speak("系统已自动截屏本二维码,请打开支付宝扫码后点击右上角的相册,然后选择当前屏幕截图即可支付成功！");
        }
    }


    /**
     * 下载二维码图片
     */
    private void downloadQrImage(String url) {
        LogUtil.error("准备下载图片：" + url);
        ImageTask task = new ImageTask(appContext, url);
        task.setListener(new QrImageCallback(this));
        task.submit();
    }

    final void checkOrderStatus() {
        // Each poll builds a new request from the order id; the callback receives the outcome.
        OrderStatusRequest request = new OrderStatusRequest(appContext, order.getOrder_id());
        request.setListener(new OrderStatusCallback(this));
        request.submit();
    }

}
