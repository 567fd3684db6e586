/*
 * Adds only the Callback type that CategoryProgressTask.setListener accepts as its second
 * listener; the recount itself is inherited unchanged, with the parent id passed through.
 */
package com.brabelio.lib.net.sync;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.task.CategoryProgressTask;

/**
 * The category progress recount of CategoryProgressTask with the listener shape of the swipe
 * chapter list.
 */
public class CategorySyncLoader extends CategoryProgressTask {

	public interface Callback {
		public void onStatus(String message);

		public void onError(String message);

		public void onSuccess();
	}

	public CategorySyncLoader(AppContext context, int parentId) {
		super(context, parentId);
	}
}
