/*
 * Syncs the user's notes page by page. submit starts a NoteListThread that calls fetchNoteList
 * repeatedly, and the NoteListHandler made here reports each page through the Callback. The page
 * field is shared state: NoteListParams reads it, the thread advances it, and nothing here resets
 * it between submits.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoteListLoader extends BaseLoader {
	
	Callback callback;
	/**
	 * Message code for a page result. NoteListHandler compares against the literal 2, so the two
	 * must change together.
	 */
	protected final int pageWhat = 2;
	private String cacheKey = "notelist_cache_";
	/**
	 * When true, the thread keeps requesting pages; when false, it stops after the first full
	 * page.
	 */
	boolean autoPage = false;
	/**
	 * Page number sent as the page parameter, starting at 1.
	 */
	int page;
	
	public static interface Callback extends LoadListener {
		public void onNotes(NoteList note, int loaded, int total);
		public void onStart();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public NoteListLoader(AppContext context) {
		super(context);
		this.handler = obtainHandler();
		this.page = 1;
		this.autoPage = true;
		ObjectCache.getInstance(context);
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		if( handler == null ){
			handler = new NoteListHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new NoteListThread(this).start();	
	}
	
	protected NoteList fetchNoteList() {
		NoteList result = new NoteList();
		Map<String, String> params = new HashMap<String, String>();
		try {
				params = new NoteListParams(this);
				String url = "https://$HOST$/?g=android&m=note&a=get_list";
				Object json = ApiClient2.getInstance().httpGetWithParams(url, params);
				String body = StringUtils.toStr(json).trim();
				result = (NoteList)parseBody( body, NoteList.class );
			} catch (Exception ee) {
				result.setError_message("网络访问失败,请稍候再试.");
				ee.printStackTrace();
			}
		return result;
	}
	
}
