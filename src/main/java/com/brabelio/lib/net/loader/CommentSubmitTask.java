/*
 * Runs CommentSubmitLoader.submitComment through RequestThread, passing the owner, a status text
 * and false. SubmitListener is the callback type that CommentSubmitHandler calls.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.loader.RequestThread;

/**
 * Worker of CommentSubmitLoader.
 */
public class CommentSubmitTask extends RequestThread {

	public interface SubmitListener {
		public void onSubmitStart(String message);

		public void onSubmitError(String message);

		public void onSubmitSuccess(Comment comment);
	}

	final CommentSubmitLoader owner;

	CommentSubmitTask(CommentSubmitLoader owner) {
		super(owner, "正在提交评论...", false);
		this.owner = owner;
	}

	@Override
	protected Object request() {
		return owner.submitComment();
	}
}
