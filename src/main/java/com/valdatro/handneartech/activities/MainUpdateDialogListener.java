/*
 * Main-screen dialog button handler: it closes the dialog, then calls VersionUpdate and
 * showUpdateDialog on the activity, in that order.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MainUpdateDialogListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    MainUpdateDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.VersionUpdate();
        activity.showUpdateDialog();
    }
}
