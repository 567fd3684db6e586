/*
 * Holds the search inputs. submit starts a SearchQuestionThread, which reads the local table or
 * calls search and posts the outcome to SearchQuestionHandler, which then calls the Callback. Set
 * the callback before submit, because the handler reads it only when each message arrives.
 */
package com.brabelio.lib.net.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import java.util.HashMap;
import java.util.List;

/**
 * One page of question search results: online from questions/search, offline from the local
 * question table (QuestionDao.searchPage).
 */
public class SearchQuestionLoader extends BaseLoader {

	public interface Callback {
		public void onLoading(String message);

		public void onError(String message);

		public void onSuccess(List<Question> questions, int page, int total);
	}

	Callback callback;
	String keyword;
	/**
	 * Sent as search_method; only the online request uses it, while the offline search takes
	 * keyword, page and pageSize.
	 */
	int searchMethod;
	int page;
	int pageSize;

	public SearchQuestionLoader(AppContext context, String keyword, int searchMethod, int page, int pageSize) {
		super(context);
		this.handler = createHandler();
		this.keyword = keyword;
		this.searchMethod = searchMethod;
		this.page = page;
		this.pageSize = pageSize;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new SearchQuestionHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new SearchQuestionThread(this).start();
	}

	/**
	 * Runs on the worker thread; page and pageSize go with the request as page and page_size.
	 */
	protected QuestionList search() {
		HashMap<String, String> params = new SearchQuestionParams(this);
		String url = "https://$HOST$/?g=android&m=questions&a=search";
		return (QuestionList) fetchGet(url, params, QuestionList.class);
	}
}
