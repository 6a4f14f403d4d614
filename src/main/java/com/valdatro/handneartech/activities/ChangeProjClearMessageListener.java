/*
 * Confirm handler on the project-change message screen: it closes the dialog, then has the
 * activity clear all its messages through ClearAllMessage.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeProjClearMessageListener implements DialogInterface.OnClickListener{
    final ChangeProjMessageActivity  activity;
    ChangeProjClearMessageListener(ChangeProjMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.ClearAllMessage();
    }
}
