/*
 * Cancel handler for an UpclockMessagesActivity dialog. It only dismisses, so unlike
 * ClearMessagesClickListener no messages are cleared.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class UpclockDismissListener implements DialogInterface.OnClickListener {
    final UpclockMessagesActivity activity;

    UpclockDismissListener(UpclockMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
