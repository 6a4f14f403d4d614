/*
 * Acts on a NetInfoTask result code: 200 shows the server message in the current activity's global
 * dialog, -2000 asks that activity to check for an update, and any other code does nothing.
 * BaseActivity is tried before BaseFragmentActivity, and any other activity type is ignored.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginResultDispatcher implements Runnable{
    final int code;
    final String message;
    final NetInfoTask owner;

    LoginResultDispatcher(NetInfoTask owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    public void run() {
        if (code == 200) {
            try{
                if (AppLoader.getInstance().getCurrentActivity() != null) {
                    // LoginActivity is excluded in both branches, so no message dialog appears on
                    // the login screen.
                    if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LoginResultActivityCallback(this));
                    } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LoginResultFragmentCallback(this));
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        } else if (code == -2000) {
            // No null check is needed here: instanceof is false for a null activity, so nothing
            // runs. Unlike the 200 branch, exceptions from checkUpdate are not caught.
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            }
        }
    }
}
