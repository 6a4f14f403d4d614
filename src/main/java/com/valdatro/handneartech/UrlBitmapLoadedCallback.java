package com.valdatro.handneartech;

import android.graphics.Bitmap;

/**
 * 网络图片下载完成回调（主线程），失败时 bitmap 为 null
 */
public interface UrlBitmapLoadedCallback {
    void imageLoaded(Bitmap bitmap, String url);
}
