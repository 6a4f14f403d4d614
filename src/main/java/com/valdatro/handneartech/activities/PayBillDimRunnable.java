/*
 * Sets the pay-bill activity's window alpha to 0.5 when run, dimming the screen; it changes
 * nothing else.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillDimRunnable implements Runnable {


    final PayBillActivity activity;

    PayBillDimRunnable(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WindowUtils.setWindowAlpha(activity, 0.5F);
    }

}
