/*
 * Dismisses the clicked dialog, then runs the callback's onPostBtnClick if one was supplied; with
 * a null callback, a click only closes the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final DialogButtonListener callback;

    ActivityDialogClickListener(BaseActivity activity, DialogButtonListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the callback always runs after the dialog is gone, whichever
        // button was pressed.
        dialog.dismiss();
        if (callback != null) {
            callback.onPostBtnClick();
        }
    }
}
