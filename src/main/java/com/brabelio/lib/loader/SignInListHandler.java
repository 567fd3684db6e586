/*
 * Handles sign-in list results for SignInListLoader. Results for which handleStatusMessage returns
 * false are cached, when non-empty, under the loader's cacheKey and are then handed to
 * onSignInListLoaded. Messages are dropped when no listener is set.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.ObjectCache;

class SignInListHandler extends Handler {
	final SignInListLoader owner;

	SignInListHandler(SignInListLoader paramSignInListLoader) {
		owner = paramSignInListLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		// No listener set
		if (owner.listener == null) {
			return;
		}
		if (!owner.handleStatusMessage(owner.listener, msg)) {
			SigninList localEntity = (SigninList) msg.obj;

			// Only a non-null, non-empty list is saved, so an empty reply never replaces a cached
			// one. A list served from the cache is saved again here.
			if ((localEntity != null) && (localEntity.getList().size() > 0)) {
				ObjectCache.getInstance().saveObject(
						localEntity, owner.cacheKey);
			}
			// The result is passed on even when it is null or empty.
			owner.listener.onSignInListLoaded(localEntity);
		}
	}
}
