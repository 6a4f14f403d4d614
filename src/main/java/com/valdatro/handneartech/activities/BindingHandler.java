/*
 * Drives the security code countdown and error feedback for ChangeBindingActivity from messages
 * posted to this handler. Message 0 schedules a TimedMessageTask on the activity's timer. Message
 * 1 cancels that task and puts the countdown and button back to their starting state. Messages 6
 * and 7 only show toasts. Countdown state lives in the activity's countdownSeconds and
 * countdownTask fields, which this handler and the scheduled task share.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

class BindingHandler extends Handler {
    final com.valdatro.handneartech.activities.ChangeBindingActivity activity;

    BindingHandler(com.valdatro.handneartech.activities.ChangeBindingActivity changebindingactivity)
    {
        activity = changebindingactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // The countdown is scheduled only while countdownSeconds still holds its starting
            // value of 60, so a repeated message 0 does not schedule a second task.
            if(activity.countdownSeconds == 60)
            {
                if(activity.countdownTask == null)
                    activity.countdownTask = new TimedMessageTask(this);
                // Runs the task at once (delay 0) and then every 1000 ms on the activity's Timer.
                activity.countdownTimer.schedule(activity.countdownTask, 0L, 1000L);
            }
            break;

        case 1:
            ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
            LogUtil.errorWithTag("ChangeBindingActivity", "\u65E0\u6CD5\u83B7\u53D6\u9A8C\u8BC1\u7801");
            if(activity.countdownTask != null)
            {
                activity.countdownTask.cancel();
                // A cancelled TimerTask cannot be scheduled again, so the field is cleared and the
                // next message 0 builds a fresh task.
                activity.countdownTask = null;
            }
            // Restoring 60 makes the check in case 0 pass again, so the user can request a new
            // code.
            activity.countdownSeconds = 60;
            activity.securityCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            activity.securityCodeButton.setClickable(true);
            break;

        case 6:
            ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_REGISTER_MOBILE_REGISTERED");
            break;

        case 7:
            ToastUtils.show(((BaseActivity) activity).activity, "TOAST_MSG_SERVER_TIME_OUT");
            break;
        }
    }
}
