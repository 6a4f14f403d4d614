/*
 * Timer task that runs when the pay bill countdown expires. It closes any open dialog, sets the
 * countdown to zero, posts a PayFailedRunnable after one second and asks for the bill's pay
 * status.
 */
package com.valdatro.handneartech.activities;

import java.util.TimerTask;

class PayBillCountdownTask extends TimerTask {

    PayBillCountdownTask(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            // pendingTask is cleared only when a dialog was present.
            activity.pendingTask = null;
        }
        activity.countdownSeconds = 0;
        // The handler runs PayFailedRunnable 1000 ms later on its own looper thread, not on this
        // Timer thread.
        activity.handler.postDelayed(new PayFailedRunnable(this), 1000);
        activity.fetchPayStatus(activity.billId, 0);
    }

    final PayBillActivity activity;
}
