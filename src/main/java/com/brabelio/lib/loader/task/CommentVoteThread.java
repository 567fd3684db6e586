package com.brabelio.lib.loader.task;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;

class CommentVoteThread extends Thread {
	final CommentVoteLoader owner;

	CommentVoteThread(CommentVoteLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在提交...");
		try {
			ApiClient2.init(owner.context);
			Comment result = owner.vote();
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
