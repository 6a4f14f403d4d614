/*
 * Positive button of the "password changed" dialog. It opens the login screen and finishes the
 * change-password screen, whose token was already cleared by ChangePasswordHandler.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;

class RelogonDialogClickListener implements DialogInterface.OnClickListener {
    final ChangePasswordHandler handler;

    RelogonDialogClickListener(ChangePasswordHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.handler.activity, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK makes the login screen start as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.handler.activity.startActivity(intent);
        this.handler.activity.finish();
    }
}
