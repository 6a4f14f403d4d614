/*
 * A dialog button listener that closes the dialog, then finishes the appointment-adding activity
 * that created it.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

final class AddOnlyTechFinishListener implements DialogInterface.OnClickListener {
  final AddAppointmentOnlyTechActivity activity;

  AddOnlyTechFinishListener(AddAppointmentOnlyTechActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
