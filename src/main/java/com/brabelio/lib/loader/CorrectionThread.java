package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;

class CorrectionThread extends Thread {
	final CorrectionTask owner;

	CorrectionThread(CorrectionTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在提交纠错...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.submitCorrection();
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
