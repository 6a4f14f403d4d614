/*
 * Dialog button handler for the change-room message screen; pressing the button closes the dialog
 * and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeRoomDismissListener implements android.content.DialogInterface.OnClickListener {

    final ChangeRoomMessageActivity activity;

    ChangeRoomDismissListener(ChangeRoomMessageActivity changeRoomMessageActivity) {
        activity = changeRoomMessageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
