/*
 * Confirm-button listener for an unbind notice built by MineActivityHandler. The activity is
 * reached through that handler's activity field.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

class MineUnbindNoticeConfirmListener implements DialogInterface.OnClickListener {

    final MineActivityHandler parent;
    final CommonDialog.AlertDialogBuilder dialogBuilder;

    MineUnbindNoticeConfirmListener(MineActivityHandler parent, CommonDialog.AlertDialogBuilder dialogBuilder) {
        this.parent = parent;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog, then has the owning activity's defaultHandler process message 1.
        dialogBuilder.dismiss();
        // sendEmptyMessage only queues the message, so defaultHandler processes it after this
        // click callback has returned.
        parent.activity.defaultHandler.sendEmptyMessage(1);
    }
}
