/*
 * Dialog button handler for MyActivity that closes the dialog on any button and does nothing
 * further.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MyActivityDismissListener implements android.content.DialogInterface.OnClickListener {

    final MyActivity activity;

    MyActivityDismissListener(MyActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
