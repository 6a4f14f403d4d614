/*
 * Runnable that reports a payment failure by passing the "payment failed" text to paySuccess on
 * the countdown task's activity.
 */
package com.valdatro.handneartech.activities;

 class PayFailedRunnable implements Runnable {
    final PayBillCountdownTask holder;

    PayFailedRunnable(PayBillCountdownTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.paySuccess("支付失败");
    }
}
