package com.brabelio.lib.loader;

import com.brabelio.lib.util.LogUtil;

class CheckInThread extends Thread {
	final CheckInLoader owner;

	CheckInThread(CheckInLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录!");
			return;
		}
		owner.sendMessage(0, "正在签到...");
		try {
			ApiClient2.init(owner.context);
			com.brabelio.lib.bean.Message result = owner.signIn();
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
