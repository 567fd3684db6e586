/*
 * Creates an order. The constructor keeps the model, extra text, coupon id and pay type. submit
 * runs createOrder on a RequestThread that requires a signed-in user, and OrderHandler passes the
 * returned Order to onOrderResult.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Creates an unpaid order on the server; payment itself happens in the pay flow chosen by the order's pay type.
 */
public class OrderTask extends BaseLoader {

	public interface OrderListener extends LoadListener {
		public void onOrderResult(Order order);
	}

	OrderListener listener;
	String model;
	String orderExtra;
	/**
	 * Sent as decimal text, so 0 goes out as "0".
	 */
	int couponId;
	String payType;

	public OrderTask(AppContext context, String model, String orderExtra, int couponId, String payType) {
		super(context);
		this.handler = createHandler();
		this.model = model;
		this.orderExtra = orderExtra;
		this.couponId = couponId;
		this.payType = payType;
	}

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new OrderHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		// needLogin is true: with no current user the listener gets -1 before any request is made.
		new RequestThread(this, "正在创建订单...", true) {
			@Override
			protected Object request() {
				return createOrder();
			}
		}.start();
	}

	protected Order createOrder() {
		// Parameters are built when the thread runs, so they hold the field values at that moment.
		HashMap<String, String> params = new OrderParams(this);
		String url = "https://$HOST$/?g=android&m=order&a=create";
		return (Order) fetchPost(url, params, Order.class);
	}
}
