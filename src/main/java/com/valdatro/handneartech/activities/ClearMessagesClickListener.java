/*
 * Confirms a clear-all dialog on UpclockMessagesActivity: the dialog is dismissed first, then
 * ClearAllMessage runs.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ClearMessagesClickListener implements DialogInterface.OnClickListener {
    final UpclockMessagesActivity activity;

    ClearMessagesClickListener(UpclockMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.ClearAllMessage();
    }
}
