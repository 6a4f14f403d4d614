/*
 * Returns the user to the login screen when a BaseActivity runs this callback. It clears the
 * stored user id, starts LoginActivity, then finishes the activities through AppLoader.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginResultActivityCallback implements BaseActivity.Callback {
    final LoginResultDispatcher owner;

    LoginResultActivityCallback(LoginResultDispatcher owner) {
        this.owner = owner;
    }

    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        // Setting the id to 0 happens before the launch, so LoginActivity opens with no user id
        // stored.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
