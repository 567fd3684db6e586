/*
 * Delivers question category results. Each unconsumed message is cast to QtypeList, a non-empty
 * list is saved under the loader's cacheKey, and the list is passed to onCategories.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.ObjectCache;

class QuestionCategoryHandler extends Handler {

	final QuestionCategoryLoader owner;

	QuestionCategoryHandler(QuestionCategoryLoader qcl) {
		owner = qcl;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (owner.handleCallback(owner.callback, msg)) {
				return;
			}

			QtypeList result = (QtypeList) msg.obj;

			// Null or empty lists are not saved, so the previously cached list stays in place.
			if (result != null && result.getList().size() > 0) {
				ObjectCache.getInstance().saveObject(result, owner.cacheKey);
			}

			owner.callback.onCategories(result);
		}
	}
}
