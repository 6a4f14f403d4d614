/*
 * Receives SMS bodies from SmsCodeReader and copies each one into ChangeBindingActivity's
 * security-code field.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.SmsCodeReader;

class ChangeBindingSmsListener implements SmsCodeReader.SmsListener {

    final ChangeBindingActivity activity;

    ChangeBindingSmsListener(ChangeBindingActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleSMS(String body) {
        // The null check skips the update while the field does not exist yet.
        if(activity.securityCodeEdit != null){
            activity.securityCodeEdit.setText(body);
        }
    }
}
