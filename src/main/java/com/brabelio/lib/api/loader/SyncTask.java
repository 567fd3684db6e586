/*
 * Shared engine for the upload tasks. submit starts a SyncThread, which sends rows through upload
 * and toJson and, once the server accepts them, passes joinIds to the subclass's markSynced.
 * Progress returns through SyncHandler to the overridable onSync hooks, which forward to Callback.
 */
package com.brabelio.lib.api.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads local rows not yet synced (practice answers, favourites, notes, reports) as a JSON
 * array in the POST field "data" and marks them synced once the server accepts them. The JSON
 * keys are the bean field names, as in the download lists. Subclasses name the endpoint and how
 * rows are marked; those with their own listener type override onSyncStart/onSyncError/onSyncDone.
 */
public abstract class SyncTask<T> extends BaseLoader {

	public interface Callback {
		public void onSuccess(String message);

		public void onFailure(String message);

		public void onProgress(int progress);
	}

	Callback callback;
	final List<T> rows;

	public SyncTask(AppContext context, List<T> rows) {
		super(context);
		// The SyncHandler is built here, on the constructing thread, so the hooks later run on
		// that thread's looper. Construct on the main thread if a callback touches the UI.
		this.handler = createHandler();
		this.rows = rows;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new SyncHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new SyncThread(this).start();
	}

	/** m/a of the upload, e.g. "m=report&a=upload_practice". */
	protected abstract String getAction();

	protected abstract int getRowId(T row);

	/**
	 * Runs on SyncThread, off the handler thread, and before the done message is sent.
	 */
	protected abstract void markSynced(String ids);

	protected void onSyncStart(String message) {
		if (callback != null) {
			callback.onProgress(0);
		}
	}

	protected void onSyncError(String message) {
		if (callback != null) {
			callback.onFailure(message);
		}
	}

	protected void onSyncDone(String message) {
		if (callback != null) {
			callback.onProgress(100);
			callback.onSuccess(message);
		}
	}

	/**
	 * Joins row ids in list order with commas, e.g. ids 3, 7 and 12 give "3,7,12".
	 */
	String joinIds() {
		StringBuilder ids = new StringBuilder();
		for (T row : rows) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(getRowId(row));
		}
		return ids.toString();
	}

	/**
	 * Only the row class's own non-static fields count, since getDeclaredFields skips inherited
	 * ones such as BaseBean's error fields. Nulls become JSON null, and fields of other types,
	 * such as lists, are left out.
	 */
	static String toJson(List<?> rows) throws Exception {
		JSONArray array = new JSONArray();
		for (Object row : rows) {
			JSONObject obj = new JSONObject();
			for (Field f : row.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(row);
				if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
					obj.put(f.getName(), v == null ? JSONObject.NULL : v);
				}
			}
			array.put(obj);
		}
		return array.toString();
	}

	protected Simple upload() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", toJson(rows));
		String url = "https://$HOST$/?g=android&" + getAction();
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
