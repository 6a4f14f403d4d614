/*
 * Two-button dialog listener where either button calls submitOrder on the held
 * ReceptionistOrderDetailActivity. The ResponseHandler it also holds is not used here.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.DialogButtonListener;

class ReceptionistOrderDetailCallback implements DialogButtonListener {

    final ReceptionistOrderDetailActivity.ResponseHandler callback;
    final ReceptionistOrderDetailActivity activity;

    ReceptionistOrderDetailCallback(ReceptionistOrderDetailActivity.ResponseHandler callback, ReceptionistOrderDetailActivity
            activity) {

        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onNegitiveBtnClick() {
        // The negative button passes (1, 2) and the positive button passes (1, 1); submitOrder
        // decides what these values mean.
        activity.submitOrder(1, 2);
    }

    @Override
    public void onPostBtnClick() {
        activity.submitOrder(1, 1);

    }
}
