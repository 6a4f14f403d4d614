/*
 * Writes the given bitmap to storage on its own thread, under a name made of the current
 * millisecond time plus .jpg. It then posts SaveImageToastRunnable to the main looper to confirm
 * the save.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.valdatro.handneartech.utils.FileUtils;

class QRCodeSaveThread extends Thread {

    final QRCodeActivity activity;
    final Bitmap bitmap;

    QRCodeSaveThread(QRCodeActivity qrCodeActivity, Bitmap bitmap) {
        this.activity = qrCodeActivity;
        this.bitmap = bitmap;
    }

    public void run() {
        try {
            FileUtils.saveQRCodeToSDCard(bitmap, System.currentTimeMillis() + ".jpg");
            // The toast must run on the main thread, so it is posted there instead of being shown
            // from this thread.
            new Handler(Looper.getMainLooper()).post(new SaveImageToastRunnable(this));
        } catch (Exception e) {
            // If saving throws, the exception is only printed and no toast appears.
            e.printStackTrace();
        }
    }
}
