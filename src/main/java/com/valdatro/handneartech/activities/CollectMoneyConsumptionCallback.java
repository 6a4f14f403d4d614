/*
 * Dialog button callback for the consumption-detail screen. The positive button returns to the
 * main screen and the negative button does nothing.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.DialogButtonListener;

class CollectMoneyConsumptionCallback implements DialogButtonListener {
    final CollectMoneyConsumptionDetailActivity activity;

    CollectMoneyConsumptionCallback(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    public void onPostBtnClick() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused. Every
        // activity above it, including this detail screen, is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(intent);
    }

    public void onNegitiveBtnClick() {
    }
}
