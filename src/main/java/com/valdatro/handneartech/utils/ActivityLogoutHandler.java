/*
 * Logs out on a BaseActivity callback: clears the stored user id to 0, opens LoginActivity, then
 * closes the activities the app loader tracks.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class ActivityLogoutHandler implements BaseActivity.Callback {
    final GlobalDialogTask owner;

    ActivityLogoutHandler(GlobalDialogTask task) {
        this.owner = task;
    }

    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // Started before finishAllActivity so the current activity is still alive to launch the
        // intent.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
