/*
 * Positive-button handler for the privacy dialog. It closes the dialog, clears privacyDialogShown
 * and stores isAgree as true in preferences. Only then does it start LaunchActivity and finish the
 * current activity, so the consent is saved before the screen changes.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.PreferenceUtils;

class PrivacyAgreeDialogListener implements DialogInterface.OnClickListener {
    final LoadingHandler holder;

    PrivacyAgreeDialogListener(LoadingHandler holder) {
        this.holder = holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.privacyDialogShown = false;
        PreferenceUtils.getInstance().putBoolean("isAgree",true);
        holder.activity.startActivity(new Intent(holder.activity, LaunchActivity.class));
        holder.activity.finish();
    }
}
