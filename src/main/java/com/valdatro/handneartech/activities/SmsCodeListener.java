/*
 * Receives a verification code read from SMS and writes it into the activation code field,
 * skipping it while that field is still null.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.SmsCodeReader;

class SmsCodeListener implements SmsCodeReader.SmsListener {
    final ActivationAccountActivity activity;

    SmsCodeListener(ActivationAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSMS(String verifyCode) {
        if (activity.activationCodeEd != null) {
            activity.activationCodeEd.setText(verifyCode);
        }
    }
}
