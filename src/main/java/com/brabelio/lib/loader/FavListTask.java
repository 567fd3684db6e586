/*
 * Fetches the user's favourites one page at a time with fetchGet, 100 items per request, into
 * QFavList beans. submit starts a FavListThread, which calls requestFavList, and results reach the
 * listener through FavListHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QFavList;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Downloads the user's favourites page by page (favorite/download, 100 a page) into the local
 * favourites table.
 */
public class FavListTask extends BaseLoader {

	public interface FavListListener {
		public void onMessage(String message);

		public void onError(String message);

		public void onFavListPage(QFavList list, int total, int page);

		public void onFavListComplete();
	}

	FavListListener listener;
	/**
	 * One-based page number sent with each request; FavListHandler also reports it alongside each
	 * page.
	 */
	int page = 1;

	public FavListTask(AppContext context) {
		super(context);
		// Created first, because postStatus drops messages while handler is null.
		this.handler = createHandler();
	}

	public void setListener(FavListListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new FavListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new FavListThread(this).start();
	}

	protected QFavList requestFavList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(100));
		String url = "https://$HOST$/?g=android&m=favorite&a=download";
		return (QFavList) fetchGet(url, params, QFavList.class);
	}
}
