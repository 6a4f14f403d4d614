/*
 * Moves to the login screen when a BaseActivity runs this callback. LoginActivity is started from
 * AppLoader's current activity, then finishAllActivity runs; the stored user id is left untouched.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginNotifierActivityCallback implements BaseActivity.Callback {

    final LoginDialogNotifier owner;

    LoginNotifierActivityCallback(LoginDialogNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        // The launch comes first so that the current activity still exists to start it from.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
