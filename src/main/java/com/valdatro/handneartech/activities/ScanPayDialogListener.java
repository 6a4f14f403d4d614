/*
 * Dialog button handler that dismisses the dialog and returns the user to CollectMoneyActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ScanPayDialogListener implements DialogInterface.OnClickListener {

    final ScanCodePayActivity activity;

    ScanPayDialogListener(ScanCodePayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, CollectMoneyActivity.class);
        // CLEAR_TOP alone removes the activities above an existing CollectMoneyActivity; without
        // SINGLE_TOP, that instance is finished and recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
