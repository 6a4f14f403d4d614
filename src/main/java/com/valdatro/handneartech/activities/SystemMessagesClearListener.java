/*
 * Confirm handler for clearing system messages: it closes the dialog, clears all messages through
 * the activity, then switches the mask view to its no-content state.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class SystemMessagesClearListener implements DialogInterface.OnClickListener {
    final SystemMessagesActivity activity;
    SystemMessagesClearListener(SystemMessagesActivity activity){
        this.activity =activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.ClearAllMessage();
        activity.maskView.showNoContent();
    }
}
