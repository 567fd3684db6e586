/*
 * Fetches one page of questions. submit runs fetchQuestions on a RequestThread with no sign-in
 * check. The URL action and the id parameter name come from the action and idName fields, and
 * TagQuestionListHandler returns the list together with id and page.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the questions of a keyword tag (questions/get_tag_questions). Top20QuestionListRequest
 * uses the same request for the most-missed questions of a category.
 */
public class TagQuestionListRequest extends BaseLoader {

	public interface Listener {
		public void onStart(String message);

		public void onFailure(String message);

		public void onLoaded(List<Question> questions, int id, int page);
	}

	Listener listener;
	/**
	 * action and idName are plain fields that a subclass can replace in its constructor. They are
	 * read only when fetchQuestions runs.
	 */
	String action = "get_tag_questions";
	String idName = "tag_id";
	int id;
	/**
	 * Sent with the request and passed back to the listener along with id.
	 */
	int page;
	int pageSize;

	public TagQuestionListRequest(AppContext context, int id, int page, int pageSize) {
		super(context);
		this.handler = createHandler();
		this.id = id;
		this.page = page;
		this.pageSize = pageSize;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new TagQuestionListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在加载试题...", false) {
			@Override
			protected Object request() {
				return fetchQuestions();
			}
		}.start();
	}

	protected QuestionList fetchQuestions() {
		HashMap<String, String> params = new TagQuestionListParams(this);
		// With the defaults the URL ends in a=get_tag_questions and the id goes out as tag_id;
		// Top20QuestionListRequest gives a=get_top20 with catId.
		String url = "https://$HOST$/?g=android&m=questions&a=" + action;
		return (QuestionList) fetchGet(url, params, QuestionList.class);
	}
}
