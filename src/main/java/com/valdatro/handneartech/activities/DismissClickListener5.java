package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DismissClickListener5 implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    DismissClickListener5(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
