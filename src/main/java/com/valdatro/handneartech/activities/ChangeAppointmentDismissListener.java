/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the held
 * ChangeAppointmentActivity and the button index are not used.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeAppointmentDismissListener implements DialogInterface.OnClickListener {

    final ChangeAppointmentActivity activity;

    ChangeAppointmentDismissListener(ChangeAppointmentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
