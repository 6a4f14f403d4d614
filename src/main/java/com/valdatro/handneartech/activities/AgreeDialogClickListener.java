/*
 * Handles the agree button of LoadingActivity's privacy dialog. It dismisses the dialog, clears
 * privacyDialogShown, saves isAgree as true and then moves on to login.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.PreferenceUtils;

class AgreeDialogClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    AgreeDialogClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.privacyDialogShown = false;
        // The preference is written before navigateToLogin runs, so that call already sees isAgree
        // as true.
        PreferenceUtils.getInstance().putBoolean("isAgree", true);
        activity.navigateToLogin();
    }
}
