/*
 * Handles the outcome of the password reset: what 5 shows the success dialog, what 6 a retry toast
 * and what 2 the server timeout toast also used by ForgotPasswordCountdownHandler; other codes are
 * ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.ToastUtils;

class ForgotPasswordMessageHandler extends Handler {
    final ForgotPasswordActivity activity;
    ForgotPasswordMessageHandler(ForgotPasswordActivity activity){
        this.activity = activity;
    }
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SERVER_TIME_OUT");
                return;
            case 5:
                activity.showResetSuccessDialog();
                return;
            case 6:
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                return;
            default:
        }

    }
}
