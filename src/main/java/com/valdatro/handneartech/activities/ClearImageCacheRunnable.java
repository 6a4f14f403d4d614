/*
 * Deletes the activity's image download directory with FileUtils.deleteall, then reports the
 * outcome through the activity's messageHandler: message 1 once the delete returns, message 2 if
 * anything throws.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.FileUtils;

import java.io.File;

class ClearImageCacheRunnable implements Runnable {
    final SettingActivity activity;

    ClearImageCacheRunnable(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void run() {
        try {
            FileUtils.deleteall(new File(FileUtils.getImageDownloadDir(activity)));
            activity.messageHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Any Exception lands here, whether it comes from resolving the directory or from
            // deleting it.
            activity.messageHandler.sendEmptyMessage(2);
        }
    }
}
