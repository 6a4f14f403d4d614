package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * Only dismisses the pay popup; no other state changes.
 */
class PayBillDismissListener3 implements View.OnClickListener {
    final PayBillActivity activity;

    PayBillDismissListener3(PayBillActivity payBillActivity) {
        this.activity = payBillActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payPopup.dissmiss();
    }
}
