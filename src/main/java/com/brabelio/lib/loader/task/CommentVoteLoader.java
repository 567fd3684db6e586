/*
 * Votes on a comment. submit runs vote on a RequestThread with no sign-in check, CommentVoteParams
 * builds the request from this loader, and CommentVoteHandler passes the server's Comment to
 * onSuccess.
 */
package com.brabelio.lib.loader.task;

import com.brabelio.lib.loader.RequestThread;
import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import java.util.HashMap;

/**
 * Votes on a comment; the server returns the updated comment.
 */
public class CommentVoteLoader extends BaseLoader {

	public interface Callback {
		public void onLoading(String message);

		public void onError(String message);

		public void onSuccess(Comment comment);
	}

	Callback listener;
	int commentId;
	int voteType;

	public CommentVoteLoader(AppContext context, int commentId, int voteType) {
		super(context);
		this.handler = createHandler();
		this.commentId = commentId;
		this.voteType = voteType;
	}

	public void setCallback(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new CommentVoteHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		// needLogin is false, so a vote is sent even when no user is signed in; any refusal comes
		// back from the server as -1.
		new RequestThread(this, "正在提交...", false) {
			@Override
			protected Object request() {
				return vote();
			}
		}.start();
	}

	protected Comment vote() {
		// Built from this loader each time vote is called, so it uses the current commentId and
		// voteType.
		HashMap<String, String> params = new CommentVoteParams(this);
		String url = "https://$HOST$/?g=android&m=comment&a=vote";
		return (Comment) fetchPost(url, params, Comment.class);
	}
}
