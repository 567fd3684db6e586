/*
 * Decodes the QR image file written by the owning ShareLogoTask and puts it into the activity's QR
 * view; it is posted to the UI thread.
 */
package com.brabelio.exam.activity;

import android.graphics.BitmapFactory;

class ShareImageShowTask implements Runnable {
final ShareLogoTask task;
ShareImageShowTask(ShareLogoTask e){task=e;}
	@Override
	public void run() {
		task.activity.qrCodeView.setImageBitmap(BitmapFactory.decodeFile(task.imagePath));
		
	}

}
