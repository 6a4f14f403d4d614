/*
 * Confirm button for cancelling a customer's appointment: it first dismisses the dialog, then runs
 * deleteOrder on the held activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 确定取消客户的预约
 */
class CancelAppointmentConfirmListener implements DialogInterface.OnClickListener
{
    CancelAppointmentConfirmListener(VerrifyAppointmentFromTechActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // iskeeporder 0: the appointment itself is cancelled.
        VerrifyAppointmentFromTechActivity.deleteOrder(activity, 0);
    }

    final VerrifyAppointmentFromTechActivity activity;
}
