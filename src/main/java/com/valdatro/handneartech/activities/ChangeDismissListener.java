/*
 * Dialog button handler for the change-appointment screen that only closes the dialog it was
 * pressed in; the held activity is never touched.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeDismissListener implements DialogInterface.OnClickListener {
    final ChangeAppointmentActivity activity;

    ChangeDismissListener(ChangeAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
