/*
 * Dialog button handler that closes the dialog, then hands the click to the DialogButtonListener
 * given at construction through onPostBtnClick.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.DialogButtonListener;

class BaseFragmentPostListener implements DialogInterface.OnClickListener{
    final BaseFragmentActivity activity;
    /**
     * Must not be null, because onClick calls it without a check.
     */
    final DialogButtonListener listener;
    BaseFragmentPostListener(BaseFragmentActivity activity, DialogButtonListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        listener.onPostBtnClick();
    }
}
