/*
 * Runs on the UI thread for ImageFetchTask. It reports a null bitmap as null, and reports a bitmap
 * whose height and row bytes exceed 3 when a callback exists. Only such a bitmap goes to
 * putBitmapToCache; a smaller one is neither reported nor cached.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

class UiImageDeliver implements Runnable {
   final ImageFetchTask holder;

   UiImageDeliver(ImageFetchTask holder) {
      this.holder = holder;
   }

   public void run() {
      if(this.holder.bitmap == null) {
         this.holder.callback.imageLoaded((Bitmap)null, this.holder.url);
      } else if(this.holder.callback != null && this.holder.bitmap != null && this.holder.bitmap.getHeight() > 3 && this.holder.bitmap.getRowBytes() > 3) {
         this.holder.callback.imageLoaded(this.holder.bitmap, this.holder.url);
      }

      if(this.holder.bitmap != null && this.holder.bitmap.getHeight() > 3 && this.holder.bitmap.getRowBytes() > 3) {
         this.holder.cache.putBitmapToCache(this.holder.bitmap, this.holder.url);
      }

   }
}
