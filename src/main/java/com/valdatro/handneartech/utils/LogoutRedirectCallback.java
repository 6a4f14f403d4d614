/*
 * Callback that sends the user to the login screen: it starts LoginActivity from the current
 * activity, then finishes every activity the app loader tracks.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LogoutRedirectCallback implements BaseFragmentActivity.ActionCallback {
    final ResultDispatcher owner;

    LogoutRedirectCallback(ResultDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);

        // Comes after startActivity because both the intent and the launch use the current
        // activity.
        AppLoader.getInstance().finishAllActivity();
    }
}
