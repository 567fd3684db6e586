package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class PasswordChangeThread extends Thread {
	final PasswordChangeLoader owner;

	PasswordChangeThread(PasswordChangeLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(owner.password)) {
			owner.sendMessage(-1, "请输入新密码!");
			return;
		}
		owner.sendMessage(0, "正在修改密码...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.changePassword();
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
