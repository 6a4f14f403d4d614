/*
 * Drives the send-code button of the forgot-password screen from messages. what 0 schedules the
 * countdown task every 1000 from now, but only when countdownSeconds equals 60; what 1 shows an
 * error toast, logs it, cancels the countdown and restores the button; what 2 shows a server
 * timeout toast.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

class ForgotPasswordCountdownHandler extends Handler {
    final ForgotPasswordActivity activity;
    ForgotPasswordCountdownHandler(ForgotPasswordActivity activity){
        this.activity = activity;
    }
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (activity.countdownSeconds == 60) {
                    //发送验证码成功，更新获取验证码的状态
                    if(activity.countdownTask == null){
                        // Created on first use and reused afterwards; the task gets this handler.
                        activity.countdownTask = new NestedCountdownTask(this);
                    }

                    activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
                }
                return;
            case 1:
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                LogUtil.errorWithTag("ForgotPasswordActivity", "无法获取验证码");
                if (activity.countdownTask != null) {
                    activity.countdownTask.cancel();
                    // A cancelled TimerTask cannot be scheduled again, so the field is cleared and
                    // a fresh task is built on the next what 0.
                    activity.countdownTask = null;
                }
                // Restoring 60 lets the next what 0 pass the check above and start a new
                // countdown.
                activity.countdownSeconds = 60;
                activity.sendCodeButton.setText("获取验证码");
                activity.sendCodeButton.setClickable(true);
                return;
            case 2:
                ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SERVER_TIME_OUT");
                return;
            default:
        }

    }
}
