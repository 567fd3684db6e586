/*
 * AsyncTask that runs CategoryDao.refreshCounts for parentId on a background thread. It reports to
 * up to two listeners, a CategoryLoader.Callback and a CategorySyncLoader.Callback, and notifies
 * every one that is set. Start is reported on the main thread before the background step; success
 * or failure is reported there after it.
 */
package com.brabelio.lib.net.task;

import android.os.AsyncTask;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.sync.CategoryLoader;
import com.brabelio.lib.net.sync.CategorySyncLoader;

/**
 * Recounts the right/wrong answers of a category and all its subcategories from the local
 * practice records (CategoryDao.refreshCounts) in the background; the listener then re-reads the
 * categories.
 */
public class CategoryProgressTask extends AsyncTask<Void, Void, Boolean> {

	final AppContext context;
	final int parentId;
	/**
	 * The two setListener overloads fill separate fields, so one task can serve both listener
	 * types at once.
	 */
	CategoryLoader.Callback callback;
	CategorySyncLoader.Callback syncCallback;

	public CategoryProgressTask(AppContext context, int parentId) {
		this.context = context;
		this.parentId = parentId;
	}

	public void setListener(CategoryLoader.Callback callback) {
		this.callback = callback;
	}

	public void setListener(CategorySyncLoader.Callback callback) {
		this.syncCallback = callback;
	}

	@Override
	protected void onPreExecute() {
		String message = "正在统计学习进度...";
		if (callback != null) {
			callback.onStart(message);
		}
		if (syncCallback != null) {
			syncCallback.onStatus(message);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			CategoryDao.refreshCounts(parentId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok) {
			if (callback != null) {
				callback.onSuccess();
			}
			if (syncCallback != null) {
				syncCallback.onSuccess();
			}
		} else {
			String message = "统计学习进度失败";
			if (callback != null) {
				callback.onFailure(message);
			}
			if (syncCallback != null) {
				syncCallback.onError(message);
			}
		}
	}
}
