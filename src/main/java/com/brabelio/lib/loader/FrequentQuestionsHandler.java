/*
 * Turns loader messages into callback calls for a FrequentQuestionsLoader. The base handleCallback
 * gets the first chance at each message, and any message it leaves is treated as a question list
 * result.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.ObjectCache;

class FrequentQuestionsHandler extends Handler {

	final FrequentQuestionsLoader owner;

	FrequentQuestionsHandler(FrequentQuestionsLoader ql) {
		owner = ql;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			FrequentlyQuestionsList result = (FrequentlyQuestionsList) msg.obj;

			// Only non-null, non-empty lists are saved, so an empty or failed load never
			// overwrites an earlier cached list.
			if (result != null && result.getList().size() > 0) {
				ObjectCache.getInstance().saveObject(result, owner.cacheKey);
			}

			owner.callback.onLoaded(result);
		}
	}
}
