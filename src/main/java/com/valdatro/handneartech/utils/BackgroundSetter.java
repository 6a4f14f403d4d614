/*
 * Applies the blurred bitmap from BlurTask as the target view's background; BlurTask posts it with
 * runOnUiThread because views may only be changed on the UI thread.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

class BackgroundSetter implements Runnable {
    final BlurTask owner;
    final Bitmap bitmap;

    BackgroundSetter(BlurTask task, Bitmap blurredBitmap) {
        this.owner = task;
        this.bitmap = blurredBitmap;
    }

    public void run() {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            this.owner.view.setBackground(new BitmapDrawable(this.owner.activity.getResources(), this.bitmap));
        } else {
            this.owner.view.setBackgroundDrawable(new BitmapDrawable(this.owner.activity.getResources(), this.bitmap));
        }

    }
}
