/*
 * Fetches the error-rate question list for one category and minimum rate. submit starts an
 * ErrorRateTask thread, which calls requestErrorRateList and posts the outcome through the handler
 * from createHandler to an ErrorRateCallback. ErrorRateParams reads catId and minRate when the
 * request is built.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

public class ErrorRateListLoader extends BaseLoader {

	private String cacheKey = "question_error_rate_list_cache_";
	float minRate = 0;
	int catId = 0;
	ErrorRateCallback listener;

	public ErrorRateListLoader(AppContext context, int catId, float minRate) {
		super(context);
		// createHandler reuses any existing handler, so calling it here sets the handler once
		// before any submit.
		this.handler = createHandler();
		this.catId = catId;
		this.minRate = minRate;
		// For example, catId 5 and minRate 0.3 give "question_error_rate_list_cache_5_0.3".
		this.cacheKey += this.catId + "_" + this.minRate;
	}

	public void setListener(ErrorRateCallback l) {
		this.listener = l;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new ErrorRateHandler(this);
		}
		return this.handler;
	};

	@Override
	public void submit() {
		ErrorRateTask task = new ErrorRateTask(this);
		task.start();
	};

	protected QuestionList requestErrorRateList() {
		String url = "https://$HOST$/?g=android&m=questions&a=get_error_top20_rate";

		QuestionList list = new QuestionList();
		try {
			HashMap<String, String> params = new ErrorRateParams(this);
			// This request goes out as a POST, unlike the other list loaders, which use
			// httpGetWithParams.
			InputStream requestUrl = ApiClient2.getInstance().httpPost(url, params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (QuestionList) parseJson(requestResult.trim(),
					QuestionList.class);
		} catch (Exception e) {
			// Any failure in sending, decoding or parsing returns the fresh QuestionList carrying
			// only this error message instead of throwing.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}

	public interface ErrorRateCallback extends LoadListener {
		void onErrorRateLoaded(QuestionList list);
	}
}
