/*
 * Looks up one order's status. submit runs queryStatus on a RequestThread with no sign-in check.
 * The successful Simple reply is cut down to its string form before OrderStatusHandler passes it
 * to onOrderStatus.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Asks the server for an order's payment status (the text the server keeps for it, e.g. "paid" or "unpaid").
 */
public class OrderStatusRequest extends BaseLoader {

	public interface OrderStatusListener extends LoadListener {
		public void onOrderStatus(String status);
	}

	OrderStatusListener listener;
	String orderId;

	public OrderStatusRequest(AppContext context, String orderId) {
		super(context);
		this.handler = createHandler();
		this.orderId = orderId;
	}

	public void setListener(OrderStatusListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new OrderStatusHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在查询订单状态...", false) {
			@Override
			protected Object request() {
				return queryStatus();
			}

			@Override
			protected Object deliver(Object result) {
				// Only a successful reply reaches deliver. The listener gets Simple.toString(),
				// not the Simple itself, which is why the handler casts msg.obj to String.
				return result.toString();
			}
		}.start();
	}

	protected Simple queryStatus() {
		HashMap<String, String> params = new OrderStatusParams(this);
		String url = "https://$HOST$/?g=android&m=order&a=status";
		// Sent with fetchGet, whereas order creation uses fetchPost.
		return (Simple) fetchGet(url, params, Simple.class);
	}
}
