/*
 * Three image-load callbacks, each given a Bitmap, plus either the url or the target ImageView.
 */
package com.valdatro.handneartech;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载回调
 */
public interface ImageLoadCallback {
    void imageLoadBefore(Bitmap bitmap);

    void imageLoaded(Bitmap bitmap, String url);

    void imageLoadComplete(Bitmap bitmap, ImageView imageView);
}
