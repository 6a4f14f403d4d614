/*
 * Dialog button handler that dismisses the dialog, opens settings through the main activity and
 * then clears the stored floating window request flag in the shared user info.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;

/**
 * 打开设置按钮回调
 */
class OpenSettingListener implements DialogInterface.OnClickListener
{
    OpenSettingListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        activity.openSetting();

        //设置请求浮窗权限状态
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setIs_request_floatingWindow(false);
    }

    final MainActivity activity;
}
