/*
 * Closes the "revoke succeeded" notice when its button is pressed. It dismisses through the
 * builder it was given rather than the DialogInterface passed to onClick.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

class UnbindDialogDismissListener implements DialogInterface.OnClickListener{
    final RevokeBindHandler outer;
    final CommonDialog.AlertDialogBuilder dialog;

    UnbindDialogDismissListener(RevokeBindHandler outer, CommonDialog.AlertDialogBuilder dialog){
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        dialog.dismiss();
    }
}
