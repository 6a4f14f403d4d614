/*
 * Downloads the image at url and posts a BitmapLoadedRunnable to the activity's UI thread to
 * report it. Then, on this thread, it stores any bitmap whose height and row bytes exceed 3
 * through putBitmapToCache and putBitmapToLocal. Reporting is queued before caching, so the
 * callback may run before the cache holds the image.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdatro.handneartech.UrlBitmapLoadedCallback;

final class ImageDownloadTask implements Runnable {
   final Activity activity;
   final BitmapCache cache;
   final UrlBitmapLoadedCallback callback;
   final String url;

   ImageDownloadTask(String url, Activity activity, UrlBitmapLoadedCallback callback, BitmapCache cache) {
      this.url = url;
      this.activity = activity;
      this.callback = callback;
      this.cache = cache;
   }

   public void run() {
      Bitmap bitmap = CachedImageLoader.loadImageFromUrl(this.url);
      this.activity.runOnUiThread(new BitmapLoadedRunnable(this, bitmap));
      if(bitmap != null && bitmap.getHeight() > 3 && bitmap.getRowBytes() > 3) {
         this.cache.putBitmapToCache(bitmap, this.url);
      }

      if(bitmap != null && bitmap.getHeight() > 3 && bitmap.getRowBytes() > 3) {
         this.cache.putBitmapToLocal(bitmap, this.url);
      }

   }
}
