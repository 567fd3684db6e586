/*
 * Runs one coupon-list request off the calling thread and reports to its CouponListLoader: status
 * 0 first, then code 1 with the page's coupons and total page count, or -1 with an error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.CouponList;
import com.brabelio.lib.util.LogUtil;

class CouponFetchThread extends Thread {
	
	final CouponListLoader owner;
	CouponFetchThread(CouponListLoader listLoader) {
		owner = listLoader;
	}
	
	@Override
	public void run() {
		owner.sendStatus(0, "正在获取优惠券");
		try {
			ApiClient2.init(owner.context);
			CouponList list = owner.loadCouponList();
			if (owner.isSuccess(list)) {
				owner.sendResult(1, list.getList(),owner.getTotalPage(list));
			} else {
				LogUtil.error("发现服务器返回的错误"+list.getError_message());
				owner.sendStatus(-1, list.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendStatus(-1, "系统运行异常");
		}
	}	
}
