/*
 * Dialog button handler that closes the dialog and then opens the system screen for granting
 * notification-policy (do-not-disturb) access, started from the clock fragment.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.ToastUtils;

class NoDisturbSettingsListener implements DialogInterface.OnClickListener {
    final UpOrDownClockFragment clockFragment;

    NoDisturbSettingsListener(UpOrDownClockFragment clockFragment) {
        this.clockFragment = clockFragment;
    }

    /**
     * The notification-policy settings action exists only from API 23 (M) upward.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            clockFragment.startActivity(intent);
        } catch (Exception e) {
            // If starting the settings screen throws, for example because no activity handles it,
            // a toast tells the user to find the do-not-disturb setting and allow the app.
            ToastUtils.showCustomMessage("请在手机“设置”中找到“勿扰模式”或“免打扰设置”，允许应用权限");
        }
    }
}
