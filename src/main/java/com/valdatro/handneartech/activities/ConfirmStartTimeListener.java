/*
 * Confirms an order from the start-time prompt by stamping the pending order with the current time
 * and submitting it at once.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.DateUtils;

class ConfirmStartTimeListener implements DialogInterface.OnClickListener {
    final AddAppointmentOnlyTechActivity activity;

    ConfirmStartTimeListener(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The start time is set on preOrder before submitOrder runs. The dialog is already closed
        // by then.
        this.activity.preOrder.setPreStartTime(DateUtils.getCurrentTime());
        this.activity.submitOrder();
    }
}
