/*
 * Dialog button handler for the appointment messages screen that only closes the dialog it is
 * attached to, whichever button index is pressed.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentMessagesDismissListener implements android.content.DialogInterface.OnClickListener {

    final AppointmentMessagesActivity activity;

    AppointmentMessagesDismissListener(AppointmentMessagesActivity appointmentMessagesActivity) {
        activity = appointmentMessagesActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
