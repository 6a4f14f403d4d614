/*
 * Dialog button listener that closes the given builder's dialog and then sends an empty message
 * with code 1 through the owner's fragment's UI handler.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

class DialogSendMessageListener implements DialogInterface.OnClickListener {
    private final NewMineBindHandler owner;
    private final CommonDialog.AlertDialogBuilder dialog;

    DialogSendMessageListener(NewMineBindHandler fragment, CommonDialog.AlertDialogBuilder dialog) {
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        // The message carries no data, so the effect depends only on how that handler treats code
        // 1.
        owner.fragment.uiHandler.sendEmptyMessage(1);
    }
}
