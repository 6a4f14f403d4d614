/*
 * Dialog button handler for the appointment detail screen that only closes the dialog it belongs
 * to; the stored activity is never read here.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentDetailDismissListener implements android.content.DialogInterface.OnClickListener {
    final AppointmentDetailActivity activity;

    AppointmentDetailDismissListener(AppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
