/*
 * Dialog listener that logs the user out of the UI. It opens the login screen and then finishes
 * every activity that AppLoader tracks.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.handneartech.AppLoader;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final com.valdatro.handneartech.activities.BaseActivity.LoginHandler dialog;

    LogoutDialogClickListener(com.valdatro.handneartech.activities.BaseActivity.LoginHandler loginHandler, Activity activity) {
        this.dialog = loginHandler;
        this.activity = activity;
    }

    /**
     * Both branches open LoginActivity and then call finishAllActivity. Whether or not the current
     * activity's local class name contains "MainActivity", the outcome is the same.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if(this.activity.getLocalClassName().contains("MainActivity")) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            AppLoader.getInstance().finishAllActivity();
        } else {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            AppLoader.getInstance().finishAllActivity();
        }

    }
}
