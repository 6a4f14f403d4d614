/*
 * A dialog button listener that dismisses the dialog, then has the appointment messages activity
 * remove all its messages through ClearAllMessage.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

final class AppointmentClearListener implements DialogInterface.OnClickListener {
  final AppointmentMessagesActivity activity;

  AppointmentClearListener(AppointmentMessagesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.ClearAllMessage();
  }
}
