/*
 * Confirm button of the logout dialog. It reads the current user token from HandNearUserInfo at
 * click time, passes it to SettingActivity.logout and then dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;

// 选中对话框中确认按钮，退出登录
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity holder){
        this.activity = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String token = HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token();
        activity.logout(token);
        dialog.dismiss();
    }
}
