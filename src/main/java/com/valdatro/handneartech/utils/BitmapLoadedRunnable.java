/*
 * Posted by ImageDownloadTask onto the UI thread, it passes the bitmap and url to the owner's
 * callback only if bitmap and callback exist and height and row bytes each exceed 3.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

class BitmapLoadedRunnable implements Runnable {
   final Bitmap bitmap;
   final ImageDownloadTask owner;

   BitmapLoadedRunnable(ImageDownloadTask owner, Bitmap bitmap) {
      this.owner = owner;
      this.bitmap = bitmap;
   }

   public void run() {
      if(this.bitmap != null && this.owner.callback != null && this.bitmap.getHeight() > 3 && this.bitmap.getRowBytes() > 3) {
         this.owner.callback.imageLoaded(this.bitmap, this.owner.url);
      }

   }
}
