/*
 * Handler bound to the looper of the thread that creates it that turns a delete result into a
 * toast for the settings screen: message 1 shows the success text, 2 the failure text, and any
 * other code is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.ToastUtils;

class SettingDeleteHandler extends Handler {

    final SettingActivity activity;
    SettingDeleteHandler(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                ToastUtils.show(activity, "TOAST_MSG_DELETE_FAIL");
            }
            return;
        }
        ToastUtils.show(activity, "TOAST_MSG_DELETE_SUCCESS");
    }
}
