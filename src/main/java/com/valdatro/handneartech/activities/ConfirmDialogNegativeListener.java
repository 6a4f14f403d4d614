/*
 * Handles the negative button of a confirm dialog by forwarding it to the DialogButtonListener the
 * caller supplied.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final DialogButtonListener listener;

    ConfirmDialogNegativeListener(BaseFragmentActivity activity, DialogButtonListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The dialog is dismissed before the callback runs, so the listener never sees it still
     * showing.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.listener.onNegitiveBtnClick();
    }
}
