/*
 * Timer tick that sends empty message 1 to the pay bill activity's handler, so the work runs on
 * the handler's thread instead of the timer thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

/**
 * Description: 轮询任务
 */
class PayBillPollTask extends TimerTask{
    final PayBillActivity activity;

    PayBillPollTask(PayBillActivity payBillActivity) {
        activity = payBillActivity;
    }

    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
