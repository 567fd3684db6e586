/*
 * Resizes the check-in dialog's image view after its bitmap loads, so the picture spans 96% of the
 * screen width at its own aspect ratio; the dialog registers this listener with its image loader.
 */
package com.brabelio.exam.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.DisplayUtil;

class CheckInImageLoadListener implements ImageLoader.ImageLoadListener {

	final CheckInResultDialog dialog;
	
	CheckInImageLoadListener(CheckInResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onImageLoaded(Bitmap paramBitmap) {
		
		// 按屏幕宽度缩放图片，并保持宽高比
		ViewGroup.LayoutParams params = dialog.image.getLayoutParams();
		params.width = (int) (DisplayUtil.getScreenWidth((Context) dialog.activity) * 0.96);
		// The height is the width divided by the bitmap's aspect ratio. For example, a 1000x500
		// bitmap on a 1080-pixel screen gives a width of 1036 and a height of 1036 / 2.0 = 518.
		params.height = (int) (params.width / ((float) paramBitmap.getWidth() / (float) paramBitmap.getHeight()));
		dialog.image.setLayoutParams(params);
		LogUtil.error("change image view1:" + paramBitmap.getWidth() + " - " + paramBitmap.getHeight());
		LogUtil.error("change image view2:" + params.width + " - " + params.height);
	}
}
