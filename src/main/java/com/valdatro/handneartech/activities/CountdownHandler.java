/*
 * Runs the countdown on ChangeBindingActivity's security-code button. Each message with what 4
 * lowers countdownSeconds and shows the count on a disabled button. The tick that finds zero
 * cancels countdownTask and restores the button.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.R;

class CountdownHandler extends Handler {
    final ChangeBindingActivity activity;

    CountdownHandler(ChangeBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            // Ticks that arrive once the activity is finishing are dropped, so views of a closing
            // screen are not touched.
            if (activity.isFinishing()) return;
            // Example: from 60 a tick shows 59 and keeps the button disabled; the tick that finds
            // 0 resets instead of decrementing.
            if (activity.countdownSeconds > 0) {
                activity.countdownSeconds--;
                activity.securityCodeButton.setText("获取验证码(" + activity.countdownSeconds + "'')");
                activity.securityCodeButton.setClickable(false);
                activity.securityCodeButton.setBackgroundResource(R.drawable.common_security_code_button_no_enable);
            } else {
                // Assumes countdownTask is non-null when the count reaches zero; it is cancelled
                // and cleared, and the count set back to 60 for the next run.
                activity.countdownTask.cancel();
                activity.countdownTask = null;
                activity.countdownSeconds = 60;
                activity.securityCodeButton.setText("获取验证码");
                activity.securityCodeButton.setClickable(true);
                activity.securityCodeButton.setBackgroundResource(R.drawable.common_security_code_button_selector);
            }
        }
    }
}
