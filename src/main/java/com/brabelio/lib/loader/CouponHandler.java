/*
 * Delivers a CouponListLoader's messages to its listener. Messages that handleCommonMessage does
 * not consume are treated as results, with obj holding the coupons and arg1 the total page count.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Coupon;

import java.util.List;

class CouponHandler extends Handler {
	
	final CouponListLoader owner;
	CouponHandler(CouponListLoader listLoader) {
		owner = listLoader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null && !owner.handleCommonMessage(owner.listener, msg)) {
			@SuppressWarnings("unchecked")
			List<Coupon> weizhangs = (List<Coupon>) msg.obj;
            int totalPage = msg.arg1;
            // The current page is read from the loader, not carried in the message.
            int nowPage = owner.pageNo;
			owner.listener.onCouponsLoaded(weizhangs,nowPage,totalPage);
		}
	}
}
