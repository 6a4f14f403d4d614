/*
 * Signs the user out and opens the login screen when a BaseFragmentActivity runs this action
 * callback, then calls AppLoader.finishAllActivity to close the other screens.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

/**
 * Fragment-activity counterpart of LoginResultActivityCallback for a 200 result: clears the user id and
 * opens LoginActivity.
 */
class LoginResultFragmentCallback implements BaseFragmentActivity.ActionCallback {
    final LoginResultDispatcher owner;

    LoginResultFragmentCallback(LoginResultDispatcher owner) {
        this.owner = owner;
    }

    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        // The id is zeroed first, so the login screen that starts next finds no user id left.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // Launched from the current activity while it still exists; finishAllActivity runs only
        // after this.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
