/*
 * Dialog button handler that closes the dialog first and then forwards the press to
 * onPostBtnClick, so the callback runs with the dialog already gone.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class PostButtonClickListener implements DialogInterface.OnClickListener {
    final DialogButtonListener listener;
    final BaseActivity activity;
    PostButtonClickListener(BaseActivity baseActivity, DialogButtonListener dialogButtonListener) {
       activity = baseActivity;
       listener = dialogButtonListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        listener.onPostBtnClick();
    }
}
