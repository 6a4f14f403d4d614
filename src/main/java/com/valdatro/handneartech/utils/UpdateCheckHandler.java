/*
 * On a Handler message, asks the app's current activity to check for an update if it is a
 * BaseActivity or BaseFragmentActivity, and does nothing otherwise or when none is current.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;

final class UpdateCheckHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        if (AppLoader.getInstance().getCurrentActivity() != null) {
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            }
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }
}
