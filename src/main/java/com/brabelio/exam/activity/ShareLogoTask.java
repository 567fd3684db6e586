/*
 * Builds an 800 by 800 QR code for the activity's share link with the app's logo drawable embedded
 * and writes it to imagePath, then, on success, posts a ShareImageShowTask to the UI thread that
 * reads the same imagePath back into the QR view.
 */
package com.brabelio.exam.activity;

import android.graphics.BitmapFactory;

import com.brabelio.lib.util.QrCodeUtil;
import com.brabelio.lib.util.ResourceUtil;

class ShareLogoTask implements Runnable {
final ShareActivity activity;
final String imagePath;
ShareLogoTask(ShareActivity e,String i){activity=e;imagePath=i;}
	@Override
	public void run() {
		//生成带logo的二维码图片到imagePath，成功后在界面上显示
		boolean qrCreated = QrCodeUtil.createQrImage(activity.shareLink, 800, 800, BitmapFactory.decodeResource(activity.getResources(),
                ResourceUtil.getDrawableId(activity.app,"logo")), imagePath);
     
        // When creation fails nothing is posted, so the QR view keeps whatever image it had.
        if (qrCreated) {
				activity.runOnUiThread(new ShareImageShowTask(this));
        }
	}

}
