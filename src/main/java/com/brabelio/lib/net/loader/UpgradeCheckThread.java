package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;

class UpgradeCheckThread extends Thread {
	final UpgradeCheckLoader owner;

	UpgradeCheckThread(UpgradeCheckLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在检查新版本...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.checkVersion();
			if (owner.isSuccess(result)) {
				owner.sendMessage(1, result.toString());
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
