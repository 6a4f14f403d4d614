package com.valdatro.handneartech.activities;

import java.util.TimerTask;

/**
 * 倒计时之定时任务
 */
class CountdownTimerTask extends TimerTask
{
    CountdownTimerTask(ForgotPasswordActivity a_)
    {
        activity = a_;
    }

    @Override
    public void run()
    {
        activity.countdownHandler.sendEmptyMessage(4);
    }

    final ForgotPasswordActivity activity;
}
