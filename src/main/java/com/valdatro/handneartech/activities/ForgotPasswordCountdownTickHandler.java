/*
 * Drives the resend countdown of ForgotPasswordActivity, where every message with what 4 is one
 * tick. Each tick decrements countdownSeconds and locks the send button and the phone field. When
 * a tick arrives at zero, it cancels countdownTimer and restores them. Starting at 60, the ticks
 * show 59 down to 0, and the sixty-first tick resets.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.R;

/**
 * 倒计时之处理器
 */
class ForgotPasswordCountdownTickHandler extends Handler
{
    ForgotPasswordCountdownTickHandler(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 4:
            {
                // Ticks that arrive while the activity is finishing leave its views untouched.
                if (activity.isFinishing())
                {
                    return;
                }
                if (activity.countdownSeconds > 0)
                {
                    activity.countdownSeconds--;
                    activity.sendCodeButton.setText("获取验证码(" + activity.countdownSeconds + "'')");
                    activity.sendCodeButton.setClickable(false);
                    activity.sendCodeButton.setBackgroundResource(R.drawable.common_security_code_button_no_enable);
                    activity.phoneEdit.setEnabled(false);
                }
                else
                {
                    // The timer is cancelled and dropped here, so countdownTimer must still be set
                    // when the count reaches zero. countdownSeconds goes back to 60 for the next
                    // request.
                    activity.countdownTimer.cancel();
                    activity.countdownTimer = null;
                    activity.countdownSeconds = 60;
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setBackgroundResource(R.drawable.common_security_code_button_selector);
                    activity.phoneEdit.setEnabled(true);
                }
            }
            break;
        }
    }

    final ForgotPasswordActivity activity;
}
