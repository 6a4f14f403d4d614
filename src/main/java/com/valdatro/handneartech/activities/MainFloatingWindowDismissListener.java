/*
 * Dialog button handler for MainActivity. It dismisses the dialog, calls the activity's
 * openSetting, and then sets the stored is_request_floatingWindow flag to false in the user info
 * singleton.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class MainFloatingWindowDismissListener
        implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    MainFloatingWindowDismissListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.openSetting();
        // The flag is cleared right after openSetting is called, whatever the user then does in
        // settings.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setIs_request_floatingWindow(false);
    }
}
