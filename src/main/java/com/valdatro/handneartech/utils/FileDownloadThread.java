/*
 * Background thread that downloads an APK through ApkDownloader while updating the given progress
 * dialog, then passes the file to ApkDownloader.install and dismisses the dialog; an exception at
 * any step also dismisses it.
 */
package com.valdatro.handneartech.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

final class FileDownloadThread extends Thread{
    final String url;
    final String fileName;
    final ProgressDialog progressDialog;
    final Context context;

    FileDownloadThread(String url, String fileName, ProgressDialog progressDialog, Context context) {
        this.url = url;
        this.fileName = fileName;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    public void run() {
        try {
            File apkFile = ApkDownloader.download(
                    this.url, this.fileName, this.progressDialog);
            // Pauses three seconds between the finished download and the install request.
            Thread.sleep(3000);
            ApkDownloader.install(this.context, apkFile);
            this.progressDialog.dismiss();
        } catch (Exception e) {
            // The exception is dropped; dismissing here keeps the dialog from staying on screen
            // after a failure.
            this.progressDialog.dismiss();
        }
    }
}
