/*
 * Posts the coupon code from CouponBindParams on a RequestThread and parses the reply as a Simple.
 * Its text reaches the listener's onSuccess through CouponBindHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Binds a coupon code to the current user; the server returns the message shown to the user.
 */
public class CouponBindLoader extends BaseLoader {

	public interface Callback extends LoadListener {
		public void onSuccess(String result);
	}

	Callback listener;
	String code;

	public CouponBindLoader(AppContext context, String code) {
		super(context);
		// Created in the constructor, because postStatus drops every message while handler is
		// null.
		this.handler = createHandler();
		this.code = code;
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CouponBindHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在验证优惠码...", true) {
			@Override
			protected Object request() {
				return bindCoupon();
			}

			@Override
			protected Object deliver(Object result) {
				// Converts the Simple to its toString() text. CouponBindHandler casts the
				// delivered obj to String, so the value delivered must be text.
				return result.toString();
			}
		}.start();
	}

	protected Simple bindCoupon() {
		HashMap<String, String> params = new CouponBindParams(this);
		String url = "https://$HOST$/?g=android&m=coupon&a=bind";
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
