/*
 * Runnable that compares the order's payable amount with its fee. Only when the two differ does it
 * uncheck the rounding checkbox and refresh the price views.
 */
package com.valdatro.handneartech.activities;

/**
 * 应付金额与总金额不一致时取消抹零并刷新价格
 */
class PayBillRefreshTask implements Runnable
{
    PayBillRefreshTask(PayBillActivity.PayBillHolder holder, PayBillActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        //判断应付款的和总支付款是否相等
        if (activity.orderInfo.getGetOrderMoneyDTO().getShouldPay() == activity.orderInfo.getGetOrderMoneyDTO().getFee())
        {
            // Equal amounts return here, leaving the checkbox and the views as they are.
            return;
        }

        //取消抹零选中
        activity.mMolingCK.setChecked(false);

        // Called after unchecking so the refreshed views reflect the unchecked rounding state.
        activity.updatePriceViews();
    }

    final PayBillActivity.PayBillHolder holder;
    final PayBillActivity activity;
}
