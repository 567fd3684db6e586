/*
 * Shows an image from a URL or an absolute file path in an ImageView through the Universal Image
 * Loader singleton, and initializes that singleton with a default configuration on first use. Each
 * call copies the shared default options, adds the placeholder for the loading, empty and failed
 * states, and tells the optional listener when a bitmap arrives. The wrapper itself holds only the
 * default placeholder and the listener.
 */
package com.brabelio.lib.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 网络或本地图片显示到ImageView, 基于 Universal Image Loader (首次使用时初始化)
 */
public class ImageLoader {

    /**
     * 图片加载完成回调(主线程)
     */
    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * Used by display as the placeholder; null means that no placeholder is set.
     */
    private final Bitmap defaultBitmap;
    /**
     * Read only when a load completes, so replacing it also affects loads already in progress.
     */
    private ImageLoadListener listener;

    public ImageLoader() {
        this(null);
    }

    /**
     * @param defaultBitmap 加载中及加载失败时显示的图片
     */
    public ImageLoader(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void display(String uri, ImageView imageView) {
        displayWithPlaceholder(uri, imageView, defaultBitmap);
    }

    public void displayWithPlaceholder(String uri, ImageView imageView, Bitmap placeholder) {
        // An empty uri never reaches the library, and without a placeholder the view keeps its
        // current image.
        if (StringUtils.isEmpty(uri)) {
            if (placeholder != null) {
                imageView.setImageBitmap(placeholder);
            }
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Locking the class stops concurrent first calls from both initializing the library; the
        // application context keeps the configuration from holding the activity.
        synchronized (ImageLoader.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
            }
        }
        // cloneFrom leaves the shared default options unchanged while this call adds its own
        // placeholder.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cloneFrom(ImageOptionsUtil.getDefaultOptions());
        if (placeholder != null) {
            Drawable drawable = new BitmapDrawable(imageView.getResources(), placeholder);
            builder.showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable);
        }
        // 本地文件路径转为 file:// 地址
        String fullUri = uri.startsWith("/") ? "file://" + uri : uri;
        loader.displayImage(fullUri, imageView, builder.build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // There is no callback on failure or cancel, only when a load completes with a
                // bitmap.
                if (listener != null && loadedImage != null) {
                    listener.onImageLoaded(loadedImage);
                }
            }
        });
    }
}
