/*
 * Reacts to the download task's progress messages: what 3 shows a downloading label, 4 hands the
 * finished APK to the system installer and 5 shows a failure toast. Other codes are ignored.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;

import java.io.File;

/**
 * 下载安装包（SettingApkDownloadTask）：3 开始下载，4 下载完成去安装，5 下载失败
 */
class DownloadHandler extends Handler {
    final SettingActivity activity;

    DownloadHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.versionRightText.setText("正在下载中...");
                break;
            case 4:
                File file = new File(StoragePaths.apkDir, "handneartech.apk");
                // If the expected APK file is missing, the label stays as it was and no installer
                // is opened.
                if (!file.exists()) {
                    return;
                }
                activity.versionRightText.setText("下载完成");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(StoragePaths.shareUri(activity, file), "application/vnd.android.package-archive");
                // The read-permission flag lets the receiving installer open the URI built by
                // StoragePaths.shareUri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                break;
            case 5:
                ToastUtils.showCustomMessage("升级失败！");
                break;
        }
    }
}
