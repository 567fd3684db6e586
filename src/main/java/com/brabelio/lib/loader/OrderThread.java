package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.util.LogUtil;

class OrderThread extends Thread {
	final OrderTask owner;

	OrderThread(OrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录!");
			return;
		}
		owner.sendMessage(0, "正在创建订单...");
		try {
			ApiClient2.init(owner.context);
			Order result = owner.createOrder();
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
