/*
 * Closes a SettingActivity dialog on click and does nothing else; onClick never reads the stored
 * activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
