/*
 * Image load callback for QRCodeActivity. A null bitmap before loading marks the QR image for
 * reload and shows the failed state, and on completion whether a bitmap arrived is passed on to
 * the activity. imageLoaded does nothing.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valdatro.handneartech.ImageLoadCallback;

class QRCodeImageLoadListener implements ImageLoadCallback {
    final com.valdatro.handneartech.activities.QRCodeActivity activity;

    QRCodeImageLoadListener(com.valdatro.handneartech.activities.QRCodeActivity qrcodeactivity) {
        activity = qrcodeactivity;
    }

    public void imageLoadBefore(Bitmap bitmap) {
        if (bitmap == null) {
            // needReload is set before showLoadFailed, so the activity already knows a reload is
            // due while the failed state is shown.
            activity.needReload = true;
            activity.showLoadFailed();
        }
    }

    public void imageLoadComplete(Bitmap bitmap, ImageView imageview) {
        // Only the flag bitmap != null is passed on, for example false when loading produced no
        // image.
        QRCodeActivity.access$1300(activity, bitmap != null);
    }

    public void imageLoaded(Bitmap bitmap, String s) {
    }
}
