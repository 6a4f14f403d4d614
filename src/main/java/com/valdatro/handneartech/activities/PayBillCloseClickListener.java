/*
 * Click listener that closes the activity's pay popup through its dissmiss method.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class PayBillCloseClickListener implements View.OnClickListener {

    final PayBillActivity activity;

    PayBillCloseClickListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payPopup.dissmiss();
    }
}
