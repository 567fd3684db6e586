/*
 * Background thread for SellListLoader: posts status 0 and requests the sale list. On success it
 * sends only the inner list with getTotalCount, which matches the List<Simple> cast in
 * SellListHandler. Failures send -1 with a message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SimpleList;
import com.brabelio.lib.util.LogUtil;

class SellListTask extends Thread {
	final SellListLoader owner;

	SellListTask(SellListLoader paramSellListLoader) {
		this.owner = paramSellListLoader;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在获取优惠券");
		try {
			ApiClient2.init(this.owner.context);
			SimpleList list = owner.requestSellList();
			if (owner.isSuccess(list)) {
				owner.sendMessage(1, list.getList(),
						owner.getTotalCount(list));
			} else {
				LogUtil.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(-1, list.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
