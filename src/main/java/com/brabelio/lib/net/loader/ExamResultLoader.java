/*
 * Maps the three sync hooks of ReportSyncTask onto a Callback: start goes to onStart, error to
 * onError, and done to onProgress(100). Nothing happens without a callback.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.api.loader.ReportSyncTask;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

import java.util.List;

/**
 * The report upload of ReportSyncTask for listeners of the common onStart/onError shape (the exam
 * result screen).
 */
public class ExamResultLoader extends ReportSyncTask {

	public interface Callback extends BaseLoader.LoadListener {
		public void onProgress(int progress);
	}

	Callback listener;

	public ExamResultLoader(AppContext context, List<Report> reports) {
		super(context, reports);
	}

	public void setCallback(Callback listener) {
		this.listener = listener;
	}

	@Override
	protected void onSyncStart(String message) {
		if (listener != null) {
			listener.onStart(message);
		}
	}

	@Override
	protected void onSyncError(String message) {
		if (listener != null) {
			listener.onError(message);
		}
	}

	@Override
	protected void onSyncDone(String message) {
		if (listener != null) {
			// The done message is dropped; completion is reported only as 100 percent.
			listener.onProgress(100);
		}
	}
}
