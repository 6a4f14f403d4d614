/*
 * A dialog button listener that finishes MyActivity first and only then dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

final class MyActivityFinishListener implements DialogInterface.OnClickListener {
  final MyActivity activity;

  MyActivityFinishListener(MyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
    dialog.dismiss();
  }
}
