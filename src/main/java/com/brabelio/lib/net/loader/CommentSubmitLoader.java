/*
 * submit starts a CommentSubmitTask, and that thread's request runs submitComment. submitComment
 * builds CommentSubmitParams from questionId and content and posts them. The outcome reaches the
 * listener through CommentSubmitHandler.
 */
package com.brabelio.lib.net.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import java.util.HashMap;

/**
 * Posts a comment on a question (comment/submit); the server returns the stored comment.
 */
public class CommentSubmitLoader extends BaseLoader {

	CommentSubmitTask.SubmitListener listener;
	int questionId;
	String content;

	public CommentSubmitLoader(AppContext context, int questionId, String content) {
		super(context);
		// createHandler stores a handler only when none exists yet, so each loader builds exactly
		// one.
		this.handler = createHandler();
		this.questionId = questionId;
		this.content = content;
	}

	public void setListener(CommentSubmitTask.SubmitListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CommentSubmitHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new CommentSubmitTask(this).start();
	}

	/**
	 * Runs on the worker thread, not the main thread.
	 */
	protected Comment submitComment() {
		HashMap<String, String> params = new CommentSubmitParams(this);
		String url = "https://$HOST$/?g=android&m=comment&a=submit";
		return (Comment) fetchPost(url, params, Comment.class);
	}
}
