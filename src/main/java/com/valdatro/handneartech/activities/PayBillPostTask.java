/*
 * Runnable whose run asks the pay bill activity to refresh the bill; it keeps no state of its own
 * beyond the references it is given.
 */
package com.valdatro.handneartech.activities;

/**
 * 刷新账单任务
 */
class PayBillPostTask implements Runnable
{
    PayBillPostTask(PayBillActivity.PayBillHolder holder, PayBillActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refreshBill();
    }

    final PayBillActivity.PayBillHolder holder;
    final PayBillActivity activity;
}
