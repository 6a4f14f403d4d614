/*
 * Fills the forgot-password screen's security code field with the text passed in by SmsCodeReader.
 * Nothing happens while that field is null.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.SmsCodeReader;

class SmsCodeReceiver implements SmsCodeReader.SmsListener {

    final ForgotPasswordActivity activity;

    SmsCodeReceiver(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSMS(String message) {
        if (activity.securityCodeEdit != null) {
            activity.securityCodeEdit.setText(message);
        }
    }
}
