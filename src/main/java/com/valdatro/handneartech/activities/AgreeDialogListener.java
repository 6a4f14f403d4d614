/*
 * Handles the agree button of the privacy dialog. It clears the activity's privacyDialogShown
 * flag, stores isAgree as true in preferences, opens LaunchActivity and then finishes the current
 * activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.PreferenceUtils;

class AgreeDialogListener implements DialogInterface.OnClickListener {

    final LoadingPrivacyRunnable holder;

    AgreeDialogListener(LoadingPrivacyRunnable holder){
        this.holder = holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.activity.privacyDialogShown = false;
        //记录已同意，跳转到启动界面
        PreferenceUtils.getInstance().putBoolean("isAgree",true);
        // LaunchActivity is started before finish, so there is a screen to move to when this one
        // closes.
        holder.activity.startActivity(new Intent(holder.activity, LaunchActivity.class));
        holder.activity.finish();
    }
}
