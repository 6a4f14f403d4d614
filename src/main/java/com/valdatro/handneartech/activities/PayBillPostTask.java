package com.valdatro.handneartech.activities;

/**
 * 刷新账单任务
 */
class PayBillPostTask implements Runnable
{
    PayBillPostTask(PayBillActivity.PayBillHolder h_, PayBillActivity a_)
    {
        holder = h_;
        activity = a_;
    }

    @Override
    public void run()
    {
        activity.refreshBill();
    }

    final PayBillActivity.PayBillHolder holder;
    final PayBillActivity activity;
}
