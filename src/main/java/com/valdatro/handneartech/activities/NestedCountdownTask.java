/*
 * Timer task created through the forgot password countdown handler; each run posts message 4 to
 * the activity's countdown handler, reached through that owner.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

/**
 * 包含的子倒计时任务
 */
class NestedCountdownTask extends TimerTask
{
    NestedCountdownTask(ForgotPasswordCountdownHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.countdownHandler.sendEmptyMessage(4);
    }

    final ForgotPasswordCountdownHandler owner;
}
