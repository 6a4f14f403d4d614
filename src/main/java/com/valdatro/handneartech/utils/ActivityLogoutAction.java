/*
 * Logs the user out when a BaseActivity's dialog invokes this callback: it sets the stored user id
 * to 0, starts the login screen from the current activity, and then finishes every activity the
 * app loader tracks.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class ActivityLogoutAction implements BaseActivity.Callback {
    final GlobalDialogHandler handler;

    ActivityLogoutAction(GlobalDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void callback(){
        Intent loginIntent = new Intent(AppLoader
                .getInstance().getCurrentActivity(),
                LoginActivity.class);
        HandNearUserInfo handNearUserInfo = HandNearUserInfo
                .getInstance(AppLoader.getInstance());
        handNearUserInfo.setUser_id(0);
        (AppLoader.getInstance().getCurrentActivity())
                .startActivity(loginIntent);
        // This runs after startActivity, so the login intent is launched from the current activity
        // while that activity still exists.
        AppLoader.getInstance().finishAllActivity();
    }
}
