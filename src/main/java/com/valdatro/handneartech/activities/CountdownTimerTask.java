/*
 * Timer task that on each run posts message 4 to the forgot password activity's countdown handler,
 * so the countdown step runs on that handler's thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

/**
 * 倒计时之定时任务
 */
class CountdownTimerTask extends TimerTask
{
    CountdownTimerTask(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.countdownHandler.sendEmptyMessage(4);
    }

    final ForgotPasswordActivity activity;
}
