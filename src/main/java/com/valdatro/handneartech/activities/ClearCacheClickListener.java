/*
 * Dialog button listener for SettingActivity. It closes the dialog it belongs to, then starts the
 * activity's ClearCache in the same click.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 清理缓存
 */
class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.ClearCache();
    }
}
