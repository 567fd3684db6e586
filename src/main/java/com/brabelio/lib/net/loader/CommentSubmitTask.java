package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * Worker of CommentSubmitLoader.
 */
public class CommentSubmitTask extends Thread {

	public interface SubmitListener {
		public void onSubmitStart(String message);

		public void onSubmitError(String message);

		public void onSubmitSuccess(Comment comment);
	}

	final CommentSubmitLoader owner;

	CommentSubmitTask(CommentSubmitLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(owner.content)) {
			owner.sendMessage(-1, "请输入评论内容!");
			return;
		}
		owner.sendMessage(0, "正在提交评论...");
		try {
			ApiClient2.init(owner.context);
			Comment result = owner.submitComment();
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
