/*
 * Dialog button listener built with an AppointmentDetailActivity handler: pressing any button only
 * dismisses the dialog, with no message sent to that handler and nothing else changed.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentDetailPromptDismissListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity.AppointmentHandler holder;
    AppointmentDetailPromptDismissListener(AppointmentDetailActivity.AppointmentHandler holder){
        this.holder = holder;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
