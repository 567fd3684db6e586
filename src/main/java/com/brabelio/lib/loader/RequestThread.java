/*
 * Subclasses supply request and may override deliver. run checks sign-in, initialises ApiClient2
 * with the owner's context and posts through the owner's sendMessage, so the owner's handler sees
 * 0 followed by 1 or -1.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.BaseList;
import com.brabelio.lib.util.LogUtil;

/**
 * Runs one request of a loader off the main thread, the way the loaders' own threads do: posts 0
 * with the loading text, then 1 with the result, or -1 with the server's error message.
 */
public abstract class RequestThread extends Thread {
	final BaseLoader owner;
	final String loadingText;
	final boolean needLogin;

	public RequestThread(BaseLoader owner, String loadingText, boolean needLogin) {
		this.owner = owner;
		this.loadingText = loadingText;
		this.needLogin = needLogin;
	}

	/** The request; it returns a BaseBean or a BaseList. */
	protected abstract Object request() throws Exception;

	/** What the handler gets on success: the result itself, unless a loader hands on less. */
	protected Object deliver(Object result) {
		return result;
	}

	@Override
	public void run() {
		// The sign-in check comes before the 0 message, so a signed-out user sees only the -1
		// prompt.
		if (needLogin && owner.context.getCurrentUser() == null) {
			owner.sendMessage(-1, "请先登录!");
			return;
		}
		owner.sendMessage(0, loadingText);
		try {
			ApiClient2.init(owner.context);
			Object result = request();
			if (owner.isSuccess(result)) {
				// deliver runs on this background thread, before the message is posted.
				owner.sendMessage(1, deliver(result));
			} else {
				// Lists and single beans carry the error through separate types. A result that is
				// neither throws ClassCastException, and the catch below reports the generic text.
				String error = result instanceof BaseList ? ((BaseList) result).getError_message()
						: ((BaseBean) result).getError_message();
				LogUtil.error("发现服务器返回的错误" + error);
				owner.sendMessage(-1, error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one thrown by request, ends here with a generic message.
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
