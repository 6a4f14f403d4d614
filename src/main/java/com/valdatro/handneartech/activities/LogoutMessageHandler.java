/*
 * Receives the result of the logout request for SettingActivity and ends the signed-in session.
 * Message 4 and every other code run the same steps. They hide the loading view, stop
 * GetNewMessageService, finish this and all tracked activities, open LoginActivity, and mark the
 * user logged out with an empty token. So the device ends signed out whether or not the server
 * accepted the logout.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;

// 处理退出登录回调
class LogoutMessageHandler extends Handler {
    final SettingActivity activity;

    LogoutMessageHandler(SettingActivity holder) {
        this.activity = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading view is closed first, before the activity is finished below.
        if (activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
        }
        if (msg.what == 4) {
            // 注销成功后退出应用
            Intent intent = new Intent(activity,
                    GetNewMessageService.class);
            activity.stopService(intent);

            activity.finish();
            AppLoader.getInstance().finishAllActivity();
            // 回到登录界面
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses a LoginActivity already in the task and clears the
            // activities above it, instead of stacking a new one.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(loginIntent);
            // Local login state is cleared only after the login screen has been started, and the
            // token becomes an empty string.
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
            HandNearUserInfo.getInstance(AppLoader
                    .getInstance()).setUser_token("");

        } else {
            // 注销失败后移除所有activity并退出
            Intent intent = new Intent(activity,
                    GetNewMessageService.class);
            activity.stopService(intent);

            activity.finish();
            AppLoader.getInstance().finishAllActivity();
            // 回到登录界面
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(loginIntent);
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
            HandNearUserInfo.getInstance(AppLoader.getInstance())
                    .setUser_token("");
        }
    }
}
