/*
 * Constructs a CategoryProgressTask for the given parent category and declares a Callback with
 * start, failure and success hooks; nothing else is overridden.
 */
package com.brabelio.lib.loader.sync;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.task.CategoryProgressTask;

/**
 * The category progress recount of CategoryProgressTask with the listener shape of the chapter
 * list.
 */
public class CategoryLoader extends CategoryProgressTask {

	public interface Callback {
		public void onStart(String message);

		public void onFailure(String message);

		public void onSuccess();
	}

	public CategoryLoader(AppContext context, int parentId) {
		super(context, parentId);
	}
}
