/*
 * Sends the user from the activation screen to the login screen once they confirm the dialog. The
 * activity's phone number and password are passed along as extras.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ActivationLoginDialogListener implements DialogInterface.OnClickListener {
    final ActivationAccountActivity activity;

    ActivationLoginDialogListener(ActivationAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog first, then opens LoginActivity with "login" set to true and the stored
     * credentials. It finishes the activation screen so Back does not return to it.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("login", true);
        intent.putExtra("username", this.activity.phoneNumber);
        intent.putExtra("password", this.activity.password);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
