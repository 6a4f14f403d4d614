/*
 * Dialog button on the login screen that closes the dialog and starts the APK download for the
 * given URL and version.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.ApkDownloader;

class LoginApkDownloadClickListener implements DialogInterface.OnClickListener {
    final String downloadUrl;
    final String version;
    final LoginActivity activity;

    LoginApkDownloadClickListener(LoginActivity loginActivity, String downloadUrl, String version) {
        activity = loginActivity;
        this.downloadUrl = downloadUrl;
        this.version = version;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // When canDownloadState() is false, the download settings are shown instead and no
        // download starts.
        if (!activity.canDownloadState()) {
            activity.showDownloadSetting();
        } else {
            ApkDownloader.downLoadApk(activity, downloadUrl, version);
        }
    }
}
