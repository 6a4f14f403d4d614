/*
 * Close button handler for the pay popup: a click calls dissmiss on the activity's payPopup, which
 * must already have been created.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class PayBillPayPopupCloseClickListener implements View.OnClickListener {
    final PayBillActivity activity;

    PayBillPayPopupCloseClickListener(PayBillActivity payBillActivity) {
        this.activity = payBillActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payPopup.dissmiss();
    }
}
