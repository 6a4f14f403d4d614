/*
 * Dialog button listener bound to one PayBillActivity and one NewPayMethodInfo; a positive-button
 * click passes both to PayBillActivity.access$6800.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.DialogButtonListener;
import com.valdatro.handneartech.info.NewPayMethodInfo;

class PayConfirmListener implements DialogButtonListener {
    /**
     * Captured at construction; this same instance is what access$6800 receives on confirm.
     */
    final NewPayMethodInfo payMethod;
    final PayBillActivity activity;

    PayConfirmListener(PayBillActivity payBillActivity, NewPayMethodInfo newPayMethodInfo) {
        activity = payBillActivity;
        payMethod = newPayMethodInfo;
    }

    @Override
    public void onNegitiveBtnClick() {
    }

    @Override
    public void onPostBtnClick() {
        PayBillActivity.access$6800(activity, payMethod);
    }
}
