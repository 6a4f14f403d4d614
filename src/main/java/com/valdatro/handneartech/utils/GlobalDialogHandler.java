/*
 * Handler callback that, on any message, shows a global dialog with this handler's fixed text on
 * the current activity and hands it a logout callback. A BaseActivity screen gets an
 * ActivityLogoutAction and a BaseFragmentActivity screen gets a FragmentLogoutAction, each holding
 * this handler. The login screen, any other activity, and the case of no current activity show
 * nothing.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

final class GlobalDialogHandler implements Handler.Callback {
    
    final String message;
    
    GlobalDialogHandler(String msg) {
        this.message = msg;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (AppLoader.getInstance().getCurrentActivity() != null) {
                // Excluding LoginActivity keeps the logout dialog off the screen that the logout
                // itself opens.
                if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity
                        && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    BaseActivity act = (BaseActivity) AppLoader.getInstance()
                            .getCurrentActivity();
                    act.showGlobalDialog(this.message, new ActivityLogoutAction(this));
                } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity
                        && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) AppLoader
                            .getInstance().getCurrentActivity();
                    baseFragmentActivity.showGlobalDialog(this.message, new FragmentLogoutAction(this));
                }
            }
        } catch (Exception ex) {
            // Any failure while showing the dialog is only logged, so the message is still treated
            // as handled.
            ex.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
        
    }
    
}
