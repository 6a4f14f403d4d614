/*
 * Puts a bitmap into ScanCodePayActivity's qrCodeView. The bitmap is handed in by QrCodeThread,
 * and this runnable is the step that touches the view, so it must run on the UI thread.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final ScanCodePayActivity.QrCodeThread parent;
    final Bitmap bitmap;

    SetBitmapRunnable(ScanCodePayActivity.QrCodeThread qrCodeThread, Bitmap bitmap) {
        this.parent = qrCodeThread;
        this.bitmap = bitmap;
    }

    public void run() {
        parent.activity.qrCodeView.setImageBitmap(bitmap);
    }
}
