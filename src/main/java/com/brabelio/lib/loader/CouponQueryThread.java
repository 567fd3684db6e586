package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.util.LogUtil;

class CouponQueryThread extends Thread {
	final CouponQueryLoader owner;

	CouponQueryThread(CouponQueryLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录!");
			return;
		}
		owner.sendMessage(0, "正在查询优惠券...");
		try {
			ApiClient2.init(owner.context);
			Coupon result = owner.checkCoupon();
			if (owner.isSuccess(result)) {
				owner.sendMessage(1, result);
			} else {
				LogUtil.error("发现服务器返回的错误" + result.getError_message());
				owner.sendMessage(-1, result.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
