/*
 * After closing the dialog, either sends the user to the app settings when the activity's update
 * permission check fails, or starts downloading the APK from the stored URL with the stored title.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.ApkDownloader;

/**
 * apk包下载确认监听器
 */
class ApkInstallConfirmListener implements DialogInterface.OnClickListener
{
    ApkInstallConfirmListener(BaseFragmentActivity activity, String title, String url)
    {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        // Returning here means no download starts on this tap; the user must grant permission and
        // confirm again.
        if (!activity.isUpdatePermissionsCheckok())
        {
            activity.openAppSettings();
            return;
        }

        //下载安装包
        ApkDownloader.downLoadApk(activity, url, title);
    }

    final BaseFragmentActivity activity;
    final String url;
    final String title;
}
