/*
 * Bean for an order the server creates, with price, product text and several payment targets. Only
 * startIntent acts on it, turning intent_uri into an Intent and launching it from the given
 * Activity.
 */
package com.brabelio.lib.bean;

import android.app.Activity;
import android.content.Intent;

/**
 * 订单，服务器下单后返回，按 payType 选择支付方式
 */
public class Order extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String order_id;
	/**
	 * A float, so decimal amounts such as 0.1 are not exact; take care when formatting it for
	 * display or sending.
	 */
	private float price;	//元
	private String payType;
	private String product_name;
	private String product_desc;
	private String notify_url;
	private String qr_code;	//扫码支付的二维码地址
	/**
	 * Read only by startIntent, which expects it in intent-scheme URI form.
	 */
	private String intent_uri;	//H5 支付地址
	private String coupon_code;
	private String user_id;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getQr_code() {
		return qr_code;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	public String getIntent_uri() {
		return intent_uri;
	}

	public void setIntent_uri(String intent_uri) {
		this.intent_uri = intent_uri;
	}

	public String getCoupon_code() {
		return coupon_code;
	}

	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * 打开 intent_uri 指定的支付页面(微信H5支付)
	 */
	public void startIntent(Activity activity) {
		try {
			// URI_INTENT_SCHEME parses an intent: URI of the form Intent.toUri produces. A null or
			// malformed intent_uri, or no activity to handle it, throws; the exception is only
			// printed, so the caller gets no sign of failure.
			activity.startActivity(Intent.parseUri(intent_uri, Intent.URI_INTENT_SCHEME));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
