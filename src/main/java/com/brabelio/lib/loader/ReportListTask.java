/*
 * Holds the state of a paged report download, where page starts at 1 and hasMore at true.
 * requestReportList fetches one page using PageParams built from this task, and ReportListHandler
 * passes progress on to the listener. submit starts a FavoriteDownloadThread with this task as its
 * owner.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ReportList;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Downloads the user's study reports page by page (report/download_report, 100 a page) into the
 * local report table; see FavoriteDownloadThread.
 */
public class ReportListTask extends BaseLoader {

	public interface ReportListListener {
		public void onMessage(String message);

		public void onError(String message);

		public void onReportListPage(ReportList list, int total, int page);

		public void onReportListComplete();
	}

	ReportListListener listener;
	AppContext appContext;
	int page = 1;
	boolean hasMore = true;

	public ReportListTask(AppContext context) {
		super(context);
		this.appContext = context;
		this.handler = createHandler();
	}

	public void setListener(ReportListListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new ReportListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new FavoriteDownloadThread(this).start();
	}

	/**
	 * Posts a bare status code with no payload. For example, 1 reaches the handler's completion
	 * branch, because only 0, -1 and 2 have their own branches.
	 */
	public void notifyStatus(int what) {
		postStatus(what);
	}

	protected ReportList requestReportList() {
		HashMap<String, String> params = new PageParams(this);
		String url = "https://$HOST$/?g=android&m=report&a=download_report";
		// One GET per call, so each call fetches a single page.
		return (ReportList) fetchGet(url, params, ReportList.class);
	}
}
