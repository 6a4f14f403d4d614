package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

    final AddAppointmentOnlyTechActivity activity;

    DismissClickListener2(AddAppointmentOnlyTechActivity who) {
        activity = who;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog, whichever button this is attached to.
        dialog.dismiss();
    }
}
