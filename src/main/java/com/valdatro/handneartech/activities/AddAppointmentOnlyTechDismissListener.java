/*
 * Handles a dialog button on the add-appointment screen by closing that dialog; the activity
 * passed in is held but takes no part in the click.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AddAppointmentOnlyTechDismissListener implements android.content.DialogInterface.OnClickListener {

    final AddAppointmentOnlyTechActivity activity;

    AddAppointmentOnlyTechDismissListener(AddAppointmentOnlyTechActivity addAppointmentOnlyTechActivity) {
        activity = addAppointmentOnlyTechActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
