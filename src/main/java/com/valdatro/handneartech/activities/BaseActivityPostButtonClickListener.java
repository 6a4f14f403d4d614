/*
 * Positive-button listener for dialogs shown by BaseActivity: it closes the dialog and then hands
 * control to the given DialogButtonListener.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class BaseActivityPostButtonClickListener implements DialogInterface.OnClickListener {
    final com.valdatro.handneartech.activities.BaseActivity activity;    final DialogButtonListener callback;

    BaseActivityPostButtonClickListener(com.valdatro.handneartech.activities.BaseActivity baseactivity, DialogButtonListener dialogbuttonlistener)
    {
        activity = baseactivity;
        callback = dialogbuttonlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Dismissal comes first, so onPostBtnClick runs with the dialog already closed.
        dialoginterface.dismiss();
        callback.onPostBtnClick();
    }
}
