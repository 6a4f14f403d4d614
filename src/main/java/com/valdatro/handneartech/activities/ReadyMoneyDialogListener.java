/*
 * Dialog button handler for the cash payment screen. It closes the dialog and, for any nonzero
 * requestCode, opens CollectMoneyActivity with fixed intent flags; with requestCode 0 it only
 * closes the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ReadyMoneyDialogListener implements DialogInterface.OnClickListener {
    final ReadyMoneyPayActivity activity;
    final int requestCode;

    ReadyMoneyDialogListener(ReadyMoneyPayActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (requestCode != 0) {
            Intent intent = new Intent(activity, CollectMoneyActivity.class);
            intent.setFlags(0x4000000);
            activity.startActivity(intent);
        }
    }
}
