/*
 * Dialog button handler on the system messages screen that only closes the dialog and leaves the
 * message list unchanged.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class SystemMessagesDismissListener implements DialogInterface.OnClickListener {
    final SystemMessagesActivity activity;
    SystemMessagesDismissListener(SystemMessagesActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
