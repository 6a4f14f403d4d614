/*
 * Dialog button listener that closes the dialog and then calls VersionUpdate on the given
 * BaseActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class VersionUpdateListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    VersionUpdateListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.VersionUpdate();
    }
}
