/*
 * Dialog button listener that closes its CommonDialog and then finishes the activity reached
 * through the ChangeBindingHandler it holds.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    final com.valdatro.handneartech.activities.ChangeBindingHandler owner;

    FinishActivityDialogListener(com.valdatro.handneartech.activities.ChangeBindingHandler changebindinghandler, com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder alertdialogbuilder) {
        owner = changebindinghandler;
        dialog = alertdialogbuilder;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // window that is being torn down.
        dialog.dismiss();
        owner.activity.finish();
    }

    /**
     * The builder whose dismiss() is called on click, set by the constructor.
     */
    final com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder dialog;
}
