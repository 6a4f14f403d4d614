/*
 * Dialog button handler that dismisses the dialog and then forwards the press to the given
 * DialogButtonListener's negative-button callback.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class BaseActivityDialogListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final DialogButtonListener listener;

    BaseActivityDialogListener(BaseActivity activity, DialogButtonListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so attaching this to any dialog button still ends in
        // onNegitiveBtnClick.
        dialog.dismiss();
        listener.onNegitiveBtnClick();
    }
}
