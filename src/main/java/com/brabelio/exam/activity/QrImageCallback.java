/*
 * ImageTask listener for WechatQrActivity. The loaded bitmap goes into qrImage, a failure becomes
 * a toast with the error text appended, and the start message is ignored.
 */
package com.brabelio.exam.activity;

import android.graphics.Bitmap;

import com.brabelio.lib.loader.ImageTask;
import com.brabelio.lib.util.AppUtil;

/**
 * Shows the downloaded payment QR code.
 */
class QrImageCallback implements ImageTask.ImageListener {
    final WechatQrActivity activity;

    QrImageCallback(WechatQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String message) {
    }

    @Override
    public void onDownloadError(String error) {
        AppUtil.showToast(activity, "二维码加载失败:" + error);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.qrImage.setImageBitmap(bitmap);
    }
}
