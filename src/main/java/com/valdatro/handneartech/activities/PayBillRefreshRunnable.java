/*
 * Runnable that asks the bill payment activity to refresh its bill through refreshBill when run.
 */
package com.valdatro.handneartech.activities;

class PayBillRefreshRunnable implements Runnable {
    final PayBillActivity.PayBillHolder holder;
    final PayBillActivity activity;
    PayBillRefreshRunnable(PayBillActivity.PayBillHolder holder, PayBillActivity activity){
        this.holder = holder;
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshBill();
    }
}
