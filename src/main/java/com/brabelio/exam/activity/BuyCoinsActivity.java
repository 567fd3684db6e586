/*
 * Purchase screen for coins and the golden key, shown only to a logged-in user; anyone else is
 * sent to LoginActivity and this screen closes. Config values read through ConfigDao decide which
 * payment buttons, coupon entry, activity banner and golden key block appear. Clicks go to
 * listener classes that are given this activity, and createOrder makes orders with the selected
 * coupon attached. Payment results arrive through FrameworkBroadcastReceiver callbacks, registered
 * in onCreate and dropped in onDestroy. A recent-sales list is loaded once, and a Timer ticking
 * every second drives its display through refreshHandler.
 */
package com.brabelio.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.OrderPayment;
import com.brabelio.exam.R;
import com.brabelio.exam.activity.pay.AlipayOrderPayer;
import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.loader.CouponQueryLoader;
import com.brabelio.lib.loader.CouponBindLoader;
import com.brabelio.lib.loader.OrderTask;
import com.brabelio.lib.loader.SellListLoader;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.DisplayUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class BuyCoinsActivity extends BaseActivity implements FrameworkBroadcastReceiver.PayListener{
	
	/**
	 * Price option used for coupon queries. It starts at defaultPrice (99), while the displayed
	 * total starts at the golden key price.
	 */
	int selectedPrice;
	LinearLayout buyCoinsLayout;
	/**
	 * Undiscounted price text, put back into payAllView before a coupon is checked.
	 */
	String currentPrice;
	LinearLayout price49Button;
	LinearLayout price99Button;
	LinearLayout price199Button;
	int defaultPrice = 99;
	
	TextView payAllView;
	
	private TextView usernameView;
	
	private LinearLayout weixinPayButton;
	private LinearLayout alipayButton;
	private LinearLayout otherPayButton;
	
	private LinearLayout couponButton;
	private LinearLayout faqButton;
	private LinearLayout findKeyButton;
	
	TextView payWechatView;
	
	AlipayOrderPayer payAdapter;
	OrderPayment payHelper;
	String orderExtra = null;
	LinearLayout softListButton;
	/**
	 * Set only in initViews, when wap pay is enabled and both weifutong values are present.
	 */
	boolean useWechatPay = false;
	
	String weifutongMchId;
	String weifutongMchKey;
	
	TextView recentSell1LeftView;
	TextView recentSell1RightView;
	TextView recentSell2LeftView;
	TextView recentSell2RightView;
	LinearLayout recentSellLayout;
	
	/**
	 * At most one of useWechatH5Flag, useHeepayWechatH5Flag and useWechatPay ends up true, because
	 * initViews tests them in a single if-else chain.
	 */
	boolean useWechatH5Flag = false;
	boolean useHeepayWechatH5Flag = false;
	
	TextView coinsView;
	/**
	 * Chosen in the coupon list screen and returned through onActivityResult. null means no
	 * coupon, which sends an id of 0 with orders.
	 */
	Coupon selectedCoupon;
	TextView couponCodeView;
	
	TextView couponTipsView;
	TextView couponInfoView;
	
	private TextView wechatTipsView;
	private RelativeLayout qrWeixinPayButton;
	private RelativeLayout qrAlipayButton;
	
	private LinearLayout activityButton;
	private TextView activityInfoView;
	ImageView activityImageView;
	
	private TextView goldenKeyNameView;
	private TextView goldenKeyPriceView;
	String goldenKeyPrice;//金钥匙价格
	LinearLayout goldenKeyBuyButton;
	
	private View.OnClickListener priceClickListener = new PriceOptionClickListener(this);
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.error("销毁对象");
		
		// Stops the Timer thread from firing after the activity is gone. cancel runs even when
		// initRecentSells never scheduled anything.
		timer.cancel();
		FrameworkBroadcastReceiver.unregister((Context) this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_coins);
		setTitleText("金币与金钥匙购买");
		
		// Everything below reads app.getCurrentUser(), so the activity must leave before any view
		// setup when there is no user.
		if(app!=null&&app.getCurrentUser()!=null){
			FrameworkBroadcastReceiver.register(this,this);
			
			goldenKeyPrice = ConfigDao.getConfigValue("golden_key_price");
			// An empty golden_key_price hides the golden key block; the price text is set in
			// either case.
			if(StringUtils.isEmpty(goldenKeyPrice)){
				findViewById(R.id.golden_key_layout).setVisibility(View.GONE);
			}else{
				LogUtil.error("golden_key="+goldenKeyPriceView);
				findViewById(R.id.golden_key_layout).setVisibility(View.VISIBLE);
			}
			((TextView)findViewById(R.id.golden_key_price)).setText("￥"+goldenKeyPrice);
			initViews();
			initListeners();
			
			initRecentSells();
			
			buyCoinsLayout.setVisibility(View.VISIBLE);
			
			// A missing config value defaults to "0", which hides the coupon button; any other
			// value shows it.
			String couponStatus = ConfigDao.getConfigValueOrDefault(
					"client_coupon_ticket_status", "0");
			if (couponStatus.equalsIgnoreCase("0")) {
				couponButton.setVisibility(View.GONE);
			} else {
				couponButton.setVisibility(View.VISIBLE);
			}
		}else{
			startActivity(new Intent(app, LoginActivity.class));
			finish();
		}
	}
	
	private void initViews(){
		couponInfoView = (TextView) findViewById(R.id.coupon_info);
		coinsView = (TextView) findViewById(R.id.my_money);
		buyCoinsLayout = (LinearLayout) findViewById(R.id.buy_coins_layout);
		coinsView.setText(app.getCurrentUser().getCoin()+"金币");

		couponButton = (LinearLayout) findViewById(R.id.btn_coupon);
		softListButton = (LinearLayout) findViewById(R.id.soft_list);
		faqButton = (LinearLayout) findViewById(R.id.frequently_questions);
		findKeyButton = (LinearLayout) findViewById(R.id.find_goldenkey);
		
		goldenKeyNameView = (TextView) findViewById(R.id.golden_key_name);
		goldenKeyPriceView = (TextView) findViewById(R.id.golden_key_price);
		goldenKeyBuyButton = (LinearLayout) findViewById(R.id.golden_key_buy);
		// Any failure in the banner setup, such as a non-numeric buy_activity_image_scale, lands
		// in the catch. Only the rest of the banner is skipped, and the screen still builds.
		try{
			activityButton = (LinearLayout) findViewById(R.id.btn_activity);
			activityInfoView = (TextView) findViewById(R.id.activity_info);
			
			String activityName = ConfigDao.getConfigValue("buy_activity_name");
			if(StringUtils.isEmpty(activityName)){
				activityButton.setVisibility(View.GONE);
			}else{
				activityButton.setVisibility(View.VISIBLE);
				activityInfoView.setText(activityName);
				
				int width = DisplayUtil.getScreenWidth((Context) this);
				String imageUrl = ConfigDao.getConfigValue("buy_activity_image");
				
				activityImageView = (ImageView) findViewById(R.id.activity_image);
				
				float scale = 9f/16f;
				scale = Float.valueOf(ConfigDao.getConfigValueOrDefault("buy_activity_image_scale", scale+""));
				
				// Height is the width divided by the scale: with the default 9/16 and a 1080-pixel
				// screen, 1080 / 0.5625 = 1920.
				int height = (int) (width/scale);
				ViewGroup.LayoutParams layoutParams = activityImageView.getLayoutParams();
				layoutParams.width = width;
				layoutParams.height = height;
				activityImageView.setLayoutParams(layoutParams);
				
				ImageLoader loader = new ImageLoader();
				loader.display(imageUrl, activityImageView);
				
				activityButton.setOnClickListener(new ActivityBannerClick(this));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		TextView tipsView = (TextView) findViewById(R.id.tips);
		tipsView.setSelected(true);
		tipsView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		goldenKeyNameView.setText(Html.fromHtml(this.getString(R.string.app_name)
						+ "专用金钥匙 <font color=red>一次全部解锁</font>自动下答案"));
		
		payWechatView = (TextView) findViewById(R.id.pay_wechat);
		couponCodeView = (TextView) findViewById(R.id.coupon_code);
		couponTipsView = (TextView) findViewById(R.id.coupon_tips);
		weixinPayButton = (LinearLayout) findViewById(R.id.btn_weixinpay);
		alipayButton = (LinearLayout) findViewById(R.id.btn_alipay);
		otherPayButton = (LinearLayout) findViewById(R.id.btn_elsepay);
		
		qrWeixinPayButton = (RelativeLayout) findViewById(R.id.btn_qr_weixinpay);
		qrAlipayButton = (RelativeLayout) findViewById(R.id.btn_qr_alipay);
		
		wechatTipsView = (TextView) findViewById(R.id.wechat_tips);
		
		usernameView = (TextView) findViewById(R.id.buy_username);
		payAllView = (TextView) findViewById(R.id.pay_all);
		
		String username = app.getCurrentUser().getUsername();
		// The greeting falls back from the username to the QQ nickname when a QQ openid exists,
		// and after that to the wechat nickname.
		if(!StringUtils.isEmpty(username)){
			usernameView.setText("欢迎您 "+username+"(ID:"+app.getUserId()+")");
		}else if(!StringUtils.isEmpty(app.getCurrentUser().getQqopenid())){
			usernameView.setText("欢迎您 "+app.getCurrentUser().getQqnickname()+"(ID:"+app.getUserId()+")");
		}else{
			usernameView.setText("欢迎您"+app.getCurrentUser().getWechatnickname()+"[ID:"+app.getUserId()+"]");
		}
		
		price49Button = (LinearLayout) findViewById(R.id.price_49);
		price99Button = (LinearLayout) findViewById(R.id.price_99);
		price199Button = (LinearLayout) findViewById(R.id.price_199);
		
		// The golden key is the first selection: its price is shown as the total and its row gets
		// the highlight colour.
		payAllView.setText(goldenKeyPrice);
		currentPrice = goldenKeyPrice;
		selectedPrice = defaultPrice;
		
		goldenKeyBuyButton.setBackgroundColor(0xFFCDF2FF);
		
		price49Button.setOnClickListener(priceClickListener);
		price99Button.setOnClickListener(priceClickListener);
		price199Button.setOnClickListener(priceClickListener);
		goldenKeyBuyButton.setOnClickListener(priceClickListener);
		
		// All four wechat switches default to "0", so a missing config value never enables a
		// branch.
		String openWechatPay = ConfigDao.getConfigValueOrDefault("open_wechat_pay", "0");
		String openWapWechatPay = ConfigDao.getConfigValueOrDefault("open_wap_wechat_pay", "0");
		String openWechatH5 = ConfigDao.getConfigValueOrDefault("open_wechat_h5", "0");
		String openHeepayWechatH5 = ConfigDao.getConfigValueOrDefault("open_heepay_wechat_h5", "0");
		
		View qrAlipayLineView = findViewById(R.id.btn_qr_alipay_line);
		View qrWeixinLineView = findViewById(R.id.btn_qr_weixinpay_line);
		
		String openQrAlipay = ConfigDao.getConfigValueOrDefault("open_qr_alipay", "0");
		String openQrWechatPay = ConfigDao.getConfigValueOrDefault("open_qr_wechat_pay", "0");
		
		// Both QR buttons and their divider lines start hidden and are shown only for a config
		// value of exactly "1".
		qrWeixinPayButton.setVisibility(View.GONE);
		qrAlipayButton.setVisibility(View.GONE);
		
		qrAlipayLineView.setVisibility(View.GONE);
		qrWeixinLineView.setVisibility(View.GONE);
		
		if(!StringUtils.isEmpty(openQrWechatPay)&&openQrWechatPay.equals("1")){
			qrWeixinPayButton.setVisibility(View.VISIBLE);
			qrWeixinLineView.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtils.isEmpty(openQrAlipay)&&openQrAlipay.equals("1")){
			qrAlipayButton.setVisibility(View.VISIBLE);
			qrAlipayLineView.setVisibility(View.VISIBLE);
		}
		
		// The null defaults let the wap pay branch require both merchant values to be present.
		weifutongMchId = ConfigDao.getConfigValueOrDefault("weifutong_mch_id", null);
		weifutongMchKey = ConfigDao.getConfigValueOrDefault("weifutong_mch_key", null);
	
		// The first match wins: heepay H5, then H5, then wap pay with both weifutong values, then
		// plain open_wechat_pay. If none is "1", the wechat button shows only when the package
		// checked below is not installed. Example: open_wechat_h5 = "1" with open_heepay_wechat_h5
		// = "0" sets only useWechatH5Flag.
		if(!StringUtils.isEmpty(openHeepayWechatH5)&&openHeepayWechatH5.equals("1")){
			useHeepayWechatH5Flag = true;
			weixinPayButton.setVisibility(View.VISIBLE);
		}else if(!StringUtils.isEmpty(openWechatH5)&&openWechatH5.equals("1")){
			useWechatH5Flag = true;
			weixinPayButton.setVisibility(View.VISIBLE);
		}else if(!StringUtils.isEmpty(openWapWechatPay)&&openWapWechatPay.equals("1")
				&&!StringUtils.isEmpty(weifutongMchId)
				&&!StringUtils.isEmpty(weifutongMchKey)){
			useWechatPay = true;
			weixinPayButton.setVisibility(View.VISIBLE);
		}else if(!StringUtils.isEmpty(openWechatPay)&&openWechatPay.equals("1")){
			weixinPayButton.setVisibility(View.VISIBLE);
		} else {
			LogUtil.error("golden_key=" + goldenKeyPriceView);
			boolean appInstalled = AppInstallUtil.isAppInstalled(app,
					"com.eg.android.AlipayGphone");

			if (!appInstalled) {
				weixinPayButton.setVisibility(View.VISIBLE);
			} else {
				weixinPayButton.setVisibility(View.GONE);
			}
		}
	}
	
	private void checkCoupon(int id) {
		// Checks the coupon against selectedPrice, not the displayed total; CouponQueryCallback
		// handles the answer.
		CouponQueryLoader loader = new CouponQueryLoader(app, id, selectedPrice);
		loader.setListener(new CouponQueryCallback(this));
		loader.submit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode extra equal to "success" in any letter case shows the success toast and
		// sets download_all_questions, apart from the coupon handling below.
		if((data!=null)&&(data.getExtras()!=null)&&data.getExtras().getString("resultCode")!=null){  
	        String str = data.getExtras().getString("resultCode");  
	        if(!TextUtils.isEmpty(str)){  
	            if(str.equalsIgnoreCase("success")){  
	                AppUtil.showToastWithImage(app, "支付成功",R.drawable.icon_toast_good_white); 
	                PrefsUtils.putBoolean(app, "download_all_questions", true);
	            }  
	        }  
	    }
		
		switch (resultCode) {
		//使用优惠券
		case RESULT_OK: {
			// A null coupon extra clears selectedCoupon, so later orders go out with coupon id 0.
			selectedCoupon = ((Coupon) data.getSerializableExtra("coupon"));
			
			if(selectedCoupon!=null){
				// Putting the undiscounted price back first keeps an earlier discount from showing
				// while the new coupon is checked.
				payAllView.setText(currentPrice);
				checkCoupon(selectedCoupon.getId());
			}
			
			break;
		}
		default: {
			break;
		}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLogin(String username) {
		
	}
	
	
	
	/**
	 * Must run after initViews, because every button used here is looked up there.
	 */
	private void initListeners(){
		couponButton.setOnClickListener(new CouponListOpenClickListener(this));
		faqButton.setOnClickListener(new FaqOpenClickListener(this));
		findKeyButton.setOnClickListener(new OnlineServiceClickListener(this));
		qrWeixinPayButton.setOnClickListener(new WechatQrPayClickListener(this));
		qrAlipayButton.setOnClickListener(new AlipayQrPayClickListener(this));
		
		otherPayButton.setOnClickListener(new WechatPayInstallCheckClickListener(this));
		
		weixinPayButton.setOnClickListener(new BuyCoinsPayClickListener(this));
		alipayButton.setOnClickListener(new AlipayClickListener(this));
		
		softListButton.setOnClickListener(new AppListClickListener(this));
		
		payWechatView.setOnClickListener(new WeixinBindClickListener(this));
		payAllView.setOnClickListener(new CouponCodeInputClickListener(this));
	}
	
	/**
	 * Submits CouponBindLoader for the order number and gives the same number to its callback, so
	 * the result can be tied to that order.
	 */
	final void queryOrder(String orderNum){
		CouponBindLoader loader = new CouponBindLoader(app, orderNum);
		loader.setListener(new CouponBindResultCallback(this, orderNum));
		loader.submit();
	}
	
	void createOrder(String model,String type){
		// 0 stands for no coupon when the order is created.
		int couponId = selectedCoupon==null?0:selectedCoupon.getId();
		OrderTask loader = new OrderTask(app,model,orderExtra,couponId, type);
		loader.setListener(new OrderCreateCallback(this));
		loader.submit();
	}
	
	@Override
	public void onPayFailure(String tips) {
		// Only shows a toast; the tips argument is not displayed and the screen stays open, so
		// another payment can be tried.
		LogUtil.error("支付失败鸟...");
		AppUtil.showToast(BuyCoinsActivity.this,"支付失败!");
		
	}
	
	@Override
	public void onShare() {
		
	}
	
	private void loadUserInfo() {
		// Fetches the current user by id; RechargeUserInfoCallback receives the result.
		UserInfoLoader loader = new UserInfoLoader(app,app.getUserId());
		loader.setListener(new RechargeUserInfoCallback(this));
		loader.submit();
	}
	
	@Override
	public void onPaySuccess() {
		LogUtil.error("支付成功鸟,这是回调呀.");
		
		AppUtil.showToast(this,"支付成功!");
		
		// Sets the same flag as the success path in onActivityResult, and then the screen closes.
		PrefsUtils.putBoolean(app, "download_all_questions", true);
		
		finish();
	}
	private void initRecentSells() {
		recentSell1LeftView = (TextView) findViewById(R.id.recent_sell_1_left);
		recentSell1RightView = (TextView) findViewById(R.id.recent_sell_1_right);
		recentSell2LeftView = (TextView) findViewById(R.id.recent_sell_2_left);
		recentSell2RightView = (TextView) findViewById(R.id.recent_sell_2_right);
		recentSellLayout = (LinearLayout) findViewById(R.id.recent_sell_layout);
		
		loadRecentSells();
		
		// The handler is assigned before the timer starts. The first tick comes after 1000 ms and
		// then every 1000 ms.
		refreshHandler = new MarqueeHandler(this);
		
		refreshTask = new MarqueeTimerTask(this);
		timer.schedule(refreshTask,1000, 1000);
	}
	
	private void loadRecentSells() {
		SellListLoader loader = new SellListLoader(app, 1,20);
		loader.setListener(new SimpleListCallback(this));
		loader.submit();
	}

	Handler refreshHandler;
	private TimerTask refreshTask;
	final Timer timer = new Timer();
	int recentSellIndex = 0;

	ArrayList<Simple> recentSells = new ArrayList<Simple>();
	
	/**
	 * Handles AlipayOrderPayer outcomes. A completed payment reloads the user through
	 * loadUserInfo. A failure opens a dialog with a free-coins choice on the left and a
	 * continue-paying choice on the right, handled by WeixinGuideConfirmListener.
	 */
	class PayDialogCallback implements AlipayOrderPayer.OnPayListener {
		final BuyCoinsActivity activity = BuyCoinsActivity.this;

		@Override
		public void onPaid() {
			BuyCoinsActivity.this.loadUserInfo();
		}
		
		@Override
		public void onPayFailed() {
			ConfirmDialog dialog = new ConfirmDialog(BuyCoinsActivity.this);
			dialog.setTitle("获取金币");
			dialog.setMessage("支付失败啦,您可以继续支付,也可以免费获取金币?");
			dialog.setLeftButtonText("免费获取");
			dialog.setRightButtonText("继续支付");
			dialog.setListener(new WeixinGuideConfirmListener(this));
			dialog.show();
		}
		
		@Override
		public void onPayCanceled() {
			
		}
		
		@Override
		public void onPayStateChanged(boolean paying) {
			
		}
	}
}
