package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;

/**
 * Runs on the handler's thread once HttpPostNetInfoTask has sent its result message. Code 200 shows the
 * server message in the app-wide dialog. Code -2000 starts the update check. Every other code,
 * including the local -1 and -2 failure codes, does nothing.
 */
class ResultDispatcher implements Runnable{
    final int code;
    final String message;
    final HttpPostNetInfoTask owner;

    ResultDispatcher(HttpPostNetInfoTask owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    public void run() {
        if (code == 200) {
            // Only BaseActivity and BaseFragmentActivity screens react. With no current activity,
            // or one of another type, the result is dropped.
            if (AppLoader.getInstance().getCurrentActivity() != null) {
                if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new ResultDialogCallback(this));
                } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new ResultFragmentDialogCallback(this));
                }
            }
        } else if (code == -2000) {
            if (AppLoader.getInstance().getCurrentActivity() != null) {
                if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
                } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
                }
            }
        }
    }
}
