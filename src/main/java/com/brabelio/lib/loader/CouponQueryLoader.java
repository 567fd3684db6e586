/*
 * Sends a GET with the coupon id and price from CouponQueryParams on a RequestThread. It parses
 * the reply into a Coupon bean and delivers it through CouponQueryHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Checks whether a coupon of the current user applies to the chosen price; the server returns the coupon.
 */
public class CouponQueryLoader extends BaseLoader {

	public interface Callback extends LoadListener {
		public void onCouponLoaded(Coupon coupon);
	}

	Callback listener;
	int couponId;
	int price;

	public CouponQueryLoader(AppContext context, int couponId, int price) {
		super(context);
		// The handler is created before the id and price are stored; those values are read only
		// when CouponQueryParams is built in checkCoupon.
		this.handler = createHandler();
		this.couponId = couponId;
		this.price = price;
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CouponQueryHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在查询优惠券...", true) {
			@Override
			protected Object request() {
				return checkCoupon();
			}
		}.start();
	}

	protected Coupon checkCoupon() {
		HashMap<String, String> params = new CouponQueryParams(this);
		String url = "https://$HOST$/?g=android&m=coupon&a=check";
		// Uses fetchGet, so the parameters travel in the query; a failed call returns a Coupon
		// with error_message set instead of throwing.
		return (Coupon) fetchGet(url, params, Coupon.class);
	}
}
