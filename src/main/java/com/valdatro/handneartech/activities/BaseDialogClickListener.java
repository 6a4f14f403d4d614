/*
 * Shared dialog button handler. For any button it closes the dialog and then runs the
 * BaseActivity's dialogButtonClickListener, if one is set.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class BaseDialogClickListener implements DialogInterface.OnClickListener {

    final BaseActivity outerActivity;

    BaseDialogClickListener(BaseActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonIndex) {
        dialog.dismiss();
        if (outerActivity.dialogButtonClickListener != null) {
            outerActivity.dialogButtonClickListener.onclick();
        }
    }
}
