/*
 * Handles tag-list results for QuestionTagListLoader. Results for which handleStatusMessage
 * returns false are saved to ObjectCache under the loader's cacheKey when non-empty, then passed
 * to onTagListLoaded. Nothing happens while no listener is set.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionTagList;
import com.brabelio.lib.core.ObjectCache;

class TagListHandler extends Handler {
	final QuestionTagListLoader owner;

	TagListHandler(QuestionTagListLoader paramQuestionTagListLoader) {
		owner = paramQuestionTagListLoader;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		if (owner.listener == null) {
			return;
		}
		QuestionTagList localList;
		if (!owner.handleStatusMessage(owner.listener,
				paramMessage)) {
			localList = (QuestionTagList) paramMessage.obj;
			// Empty or null results are not cached, so an earlier non-empty entry under the same
			// key stays.
			if ((localList != null) && (localList.getList().size() > 0)) {
				ObjectCache.getInstance().saveObject(localList,
						owner.cacheKey);
			}
			// The raw message object is forwarded, so the listener also receives a null or empty
			// list.
			owner.listener
					.onTagListLoaded((QuestionTagList) paramMessage.obj);
		}
	}
}
