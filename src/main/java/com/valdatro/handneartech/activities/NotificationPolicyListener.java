/*
 * Handles a dialog button: it closes the dialog and opens the system screen where the user lets
 * the app control Do Not Disturb.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.ToastUtils;

/**
 * 去开启“勿扰模式”使用权限
 */
class NotificationPolicyListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NotificationPolicyListener(MainActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // startActivity throws when the device has no screen for this settings action, and the
        // toast then tells the user where to look by hand.
        try {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        } catch (Exception e) {
            ToastUtils.showCustomMessage("请在手机“设置”中找到“勿扰模式”或“免打扰设置”，允许应用权限");
        }
    }
}
