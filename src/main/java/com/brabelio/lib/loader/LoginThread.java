package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.LogUtil;

class LoginThread extends Thread {
	final LoginLoader owner;

	LoginThread(LoginLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.needLogin && owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录!");
			return;
		}
		owner.sendMessage(0, "正在登录...");
		try {
			ApiClient2.init(owner.context);
			UserInfo info = owner.login();
			if (owner.isSuccess(info)) {
				owner.sendMessage(1, info);
			} else {
				LogUtil.error("发现服务器返回的错误" + info.getError_message());
				owner.sendMessage(-1, info.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
