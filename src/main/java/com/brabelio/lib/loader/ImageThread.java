/*
 * Background download for ImageTask: posts 0 with a progress text, then 1 with the bitmap, or -1
 * when fetchBitmap returns null or throws.
 */
package com.brabelio.lib.loader;

import android.graphics.Bitmap;

class ImageThread extends Thread {
	final ImageTask owner;

	ImageThread(ImageTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在下载图片...");
		try {
			// Initialises the API client with the app context before each fetch.
			ApiClient2.init(owner.context);
			Bitmap bitmap = ApiClient2.getInstance().fetchBitmap(owner.url);
			if (bitmap != null) {
				owner.sendMessage(1, bitmap);
			} else {
				owner.sendMessage(-1, "图片下载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "图片下载失败");
		}
	}
}
