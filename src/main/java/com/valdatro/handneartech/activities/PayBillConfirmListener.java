/*
 * Pay-confirm button listener that ignores rapid repeat taps. It then marks the payment as
 * confirmed on the adapter's activity and calls payBill with -1. The flag is set first, so payBill
 * already sees it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.ClickUtils;

/**
 * 确认支付按钮点击时间响应类
 */
class PayBillConfirmListener implements View.OnClickListener
{

    final PayMethodAdapter owner;

    PayBillConfirmListener(PayMethodAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (ClickUtils.isFastDoubleClick())
            return;
        owner.activity.payConfirmed = true;
        owner.activity.payBill(-1);
    }
}
