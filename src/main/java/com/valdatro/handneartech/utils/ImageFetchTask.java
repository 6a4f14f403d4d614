/*
 * Looks up the url in BitmapCache's local store and downloads only on a miss, keeping the result
 * in the bitmap field. It then posts UiImageDeliver, which reads that field on the UI thread. A
 * bitmap that passes the size check is written back to local storage, even one just read from
 * there.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdatro.handneartech.UrlBitmapLoadedCallback;

final class ImageFetchTask implements Runnable {
   final Activity activity;
   Bitmap bitmap;
   final BitmapCache cache;
   final UrlBitmapLoadedCallback callback;
   final String url;

   ImageFetchTask(BitmapCache cache, String url, Activity activity, UrlBitmapLoadedCallback callback) {
      this.cache = cache;
      this.url = url;
      this.activity = activity;
      this.callback = callback;
   }

   public void run() {
      this.bitmap = this.cache.getBitmapFromLocal(this.url);
      if(this.bitmap == null) {
         this.bitmap = CachedImageLoader.loadImageFromUrl(this.url);
      }

      this.activity.runOnUiThread(new UiImageDeliver(this));
      if(this.bitmap != null && this.bitmap.getHeight() > 3 && this.bitmap.getRowBytes() > 3) {
         this.cache.putBitmapToLocal(this.bitmap, this.url);
      }

   }
}
