/*
 * Encodes text into a QR code with zxing, renders it at the requested size, may draw a logo in the
 * centre, and writes the result as a PNG file. Every failure, from encoding to writing the file,
 * is logged and returned as false instead of being thrown.
 */
package com.brabelio.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片生成 (zxing core)
 */
public class QrCodeUtil {

    /**
     * 生成二维码图片(中间可放logo)并保存为PNG文件
     *
     * @param content  二维码内容
     * @param width    宽度
     * @param height   高度
     * @param logo     中间的logo, 可为null
     * @param filePath 保存路径
     * @return 是否生成并保存成功
     */
    public static boolean createQrImage(String content, int width, int height, Bitmap logo, String filePath) {
        // Empty content or a non-positive size returns false before any work is done.
        if (StringUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H, the highest QR error correction, can recover about 30% of the code, which
            // lets the centred logo cover part of it; MARGIN 1 keeps a one-module quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // zxing scales the matrix to the requested width and height, so each x, y below maps
            // to exactly one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel; 500x500 needs 250000 ints, about 1 MB.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black, all others opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // logo 占二维码的五分之一, 居中
                int logoW = width / 5;
                int logoH = height / 5;
                // For example, width 500 gives logoW 100 and left 200, so the logo spans 200 to
                // 300; it is stretched to fill that rectangle whatever its own aspect ratio.
                int left = (width - logoW) / 2;
                int top = (height - logoH) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
            }
            OutputStream out = new FileOutputStream(filePath);
            try {
                // PNG is lossless, so the quality value has no effect; the compress result is
                // returned, and the stream is closed even if compress throws.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtil.error("二维码生成失败:" + e.toString());
            return false;
        }
    }
}
