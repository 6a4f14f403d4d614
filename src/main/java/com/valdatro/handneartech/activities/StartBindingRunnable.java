/*
 * Runnable that opens ChangeBindingActivity, building the Intent from the stored activity's
 * context field and starting it through that activity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

class StartBindingRunnable implements Runnable {
    final ChangePhoneBindingActivity activity;

    StartBindingRunnable(ChangePhoneBindingActivity changePhoneBindingActivity) {
        activity = changePhoneBindingActivity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.context, ChangeBindingActivity.class));
    }
}
