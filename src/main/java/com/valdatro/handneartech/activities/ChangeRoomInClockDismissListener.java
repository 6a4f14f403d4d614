/*
 * Dialog button handler on the room-change screen that only dismisses the dialog and leaves the
 * activity untouched.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeRoomInClockDismissListener implements DialogInterface.OnClickListener {
    final ChangeRoomInClockRoomManagerActivity activity;
    ChangeRoomInClockDismissListener(ChangeRoomInClockRoomManagerActivity activity){
        this.activity = activity;
    }
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
