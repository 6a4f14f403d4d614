/*
 * Back button handler for the pay-method selection screen: a click finishes
 * SelectPayMethodActivity, returning to the screen beneath it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class SelectPayMethodBackClickListener implements View.OnClickListener {
    final SelectPayMethodActivity activity;

    SelectPayMethodBackClickListener(SelectPayMethodActivity selectPayMethodActivity) {
        this.activity = selectPayMethodActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
