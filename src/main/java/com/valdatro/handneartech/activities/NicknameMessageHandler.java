/*
 * Handles the outcome of saving a nickname in ChangeNicknameActivity. Code 0 stores the trimmed
 * text of the nickname field as the technician name, shows a success toast and closes the screen.
 * Codes 1 and 2 show error toasts and leave the screen open. Any other code is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class NicknameMessageHandler extends Handler {
    final ChangeNicknameActivity activity;

    NicknameMessageHandler(ChangeNicknameActivity holder){
        this.activity = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 保存昵称后，更新用户账号信息
                // 修改全局信息
                HandNearUserInfo.getInstance(activity.activity).setTechnician_name(activity.nicknameEdit.getText().toString().trim());
                ToastUtils.show(activity.activity, "TOAST_MSG_SAVE_NICK_NAME_SUCCESS");
                activity.finish();
                break;
            case 1:// 操作异常
                ToastUtils.show(activity.activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                break;
            case 2:// 连接超时
                ToastUtils.show(activity.activity, "TOAST_MSG_SERVER_TIME_OUT");
                break;

        }
    }
}
