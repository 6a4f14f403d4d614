/*
 * Dialog negative-button handler for BaseActivity. It dismisses the dialog and then calls
 * onNegitiveBtnClick on the DialogButtonListener it was given.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class NegativeButtonListener implements DialogInterface.OnClickListener {
    final com.valdatro.handneartech.activities.BaseActivity activity;    final DialogButtonListener callback;

    NegativeButtonListener(com.valdatro.handneartech.activities.BaseActivity baseactivity, DialogButtonListener dialogbuttonlistener)
    {
        activity = baseactivity;
        callback = dialogbuttonlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        dialoginterface.dismiss();
        callback.onNegitiveBtnClick();
    }
}
