package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

class MineUnbindNoticeConfirmListener implements DialogInterface.OnClickListener {

    final MineActivityHandler parent;
    final CommonDialog.AlertDialogBuilder dialog;

    MineUnbindNoticeConfirmListener(MineActivityHandler parent, CommonDialog.AlertDialogBuilder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog, then has the owning activity's defaultHandler process message 1.
        dialog.dismiss();
        parent.activity.defaultHandler.sendEmptyMessage(1);
    }
}
