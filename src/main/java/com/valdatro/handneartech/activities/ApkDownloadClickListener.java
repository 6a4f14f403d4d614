/*
 * Dialog button that starts an APK download for the given URL and name. When the activity reports
 * that downloading is unavailable, it sends the user to the download settings instead.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.ApkDownloader;

class ApkDownloadClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String apkUrl;
    final String apkName;
    ApkDownloadClickListener(BaseActivity outerClass, String apkUrl, String apkName) {
        this.activity=outerClass;
        this.apkUrl=apkUrl;
        this.apkName=apkName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first on both paths.
        dialog.dismiss();
        if(!activity.canDownloadState()){
            activity.showDownloadSetting();
            return;
        }
        ApkDownloader.downLoadApk(activity,apkUrl,apkName);
    }
}
