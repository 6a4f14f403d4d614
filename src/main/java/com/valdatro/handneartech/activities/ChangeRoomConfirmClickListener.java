/*
 * Confirm button of the room-change dialog: it closes the dialog first, then submits the change
 * through the activity with the value 1.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeRoomConfirmClickListener implements DialogInterface.OnClickListener {

    final ChangeRoomInClockRoomManagerActivity activity;

    ChangeRoomConfirmClickListener(ChangeRoomInClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitChange(1);
    }

}
