/*
 * A dialog button listener that dismisses the dialog, then has the change-room message activity
 * remove all its messages through ClearAllMessage.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

final class ChangeRoomClearListener implements DialogInterface.OnClickListener {
  final ChangeRoomMessageActivity activity;

  ChangeRoomClearListener(ChangeRoomMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.ClearAllMessage();
  }
}
