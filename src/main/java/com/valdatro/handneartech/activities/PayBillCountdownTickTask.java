/*
 * Timer tick for the pay-bill countdown: each run only posts message 1 to the activity's
 * payHandler, which does the UI work on its own thread.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class PayBillCountdownTickTask extends TimerTask {
    final PayBillActivity.PayBillHolder holder;
    final PayBillActivity activity;
    PayBillCountdownTickTask(PayBillActivity.PayBillHolder holder, PayBillActivity activity){
        this.holder = holder;
        this.activity = activity;
    }
    public void run() {
        activity.payHandler.sendEmptyMessage(1);
    }
}
