/*
 * When its Handler message arrives, shows the stored message in a global dialog on the app's
 * current activity, with a redirect callback wrapper chosen by activity type; other activity
 * types, or none current, are skipped.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;

final class LoginRedirector implements Handler.Callback {

    final String message;

    LoginRedirector(String message) {
        this.message = message;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (AppLoader.getInstance().getCurrentActivity() != null)
        if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
            ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LoginRedirectorActivityCallback(this));
        } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LoginRedirectFragmentCallback(this));
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
