package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class MainActivityFloatingDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainActivityFloatingDialogListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Stores false in the user info first, so openSetting already sees the flag
        // cleared.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setIs_request_floatingWindow(false);
        activity.openSetting();
    }
}
