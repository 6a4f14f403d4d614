/*
 * Timer tick that sends empty message 4 to the countdown handler of the activity it reaches
 * through the BindingHandler, leaving the timer thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

/**
 * Description: 轮询消息
 */
class  TimedMessageTask extends TimerTask {
    final BindingHandler outer;

    TimedMessageTask(BindingHandler bindingHandler) {
        outer = bindingHandler;
    }

    public void run() {
        outer.activity.countdownHandler.sendEmptyMessage(4);
    }
}
