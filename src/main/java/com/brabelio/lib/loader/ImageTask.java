/*
 * Fetches one bitmap by URL. submit starts an ImageThread that posts through this task's
 * sendMessage, and the ImageHandler made in the constructor routes those messages to the listener.
 * The handler belongs to the thread that constructs the task, so callbacks arrive on that thread.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.brabelio.lib.core.AppContext;

/**
 * Downloads one image (question pictures, order QR codes) and hands the bitmap to the listener.
 */
public class ImageTask extends BaseLoader {

	public interface ImageListener {
		public void onDownloadStart(String message);

		public void onDownloadError(String message);

		public void onBitmapLoaded(Bitmap bitmap);
	}

	ImageListener listener;
	String url;

	public ImageTask(Context context, String url) {
		super((AppContext) context.getApplicationContext());
		this.handler = createHandler();
		this.url = url;
	}

	public void setListener(ImageListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Reuses an existing handler, so repeated calls never replace the one that messages are
		// sent to.
		if (this.handler == null) {
			this.handler = new ImageHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new ImageThread(this).start();
	}
}
