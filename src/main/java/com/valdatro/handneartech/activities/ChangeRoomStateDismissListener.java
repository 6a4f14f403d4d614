/*
 * Cancel button of the room-state dialog: it only dismisses the dialog, leaving the activity and
 * its result unchanged.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeRoomStateDismissListener implements DialogInterface.OnClickListener {

    final ChangeRoomStateActivity activity;

    ChangeRoomStateDismissListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
