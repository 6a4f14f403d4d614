/*
 * Background job started by BlurUtil.showBlur: shrinks the source bitmap by the scale factor,
 * blurs the small copy, then hands it to BackgroundSetter on the UI thread.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

final class BlurTask implements Runnable {
    final float scale;
    final float blurRadius;
    final Bitmap bitmap;
    final Activity activity;
    final View view;

    BlurTask(float scaleFactor, float radius, Bitmap source, Activity hostActivity, View targetView) {
        this.scale = scaleFactor;
        this.blurRadius = radius;
        this.bitmap = source;
        this.activity = hostActivity;
        this.view = targetView;
    }

    public void run() {
        float scaleFactor = this.scale;
        float radius = this.blurRadius;
        // Scaling by the reciprocal shrinks the image, e.g. scale 8 turns an 800x400 bitmap into
        // 100x50 before blurring.
        float inverseScale = 1.0F / scaleFactor;
        Matrix matrix = new Matrix();
        matrix.postScale(inverseScale, inverseScale);
        Bitmap scaled = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        // The radius is truncated to int, so 5.7 becomes 5, and the scaled bitmap is blurred in
        // place.
        final Bitmap blurred = BlurUtil.doBlur(scaled, (int)radius, true);
        this.activity.runOnUiThread(new BackgroundSetter(this, blurred));
    }
}
