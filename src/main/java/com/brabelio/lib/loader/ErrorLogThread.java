package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;

class ErrorLogThread extends Thread {
	final ErrorLogRequest owner;

	ErrorLogThread(ErrorLogRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在上传错误信息...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.uploadLog();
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
