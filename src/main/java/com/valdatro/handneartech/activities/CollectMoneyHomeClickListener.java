/*
 * Returns to MainActivity from the payment success screen.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class CollectMoneyHomeClickListener implements View.OnClickListener {

    final CollectMoneySuccessActivity activity;

    CollectMoneyHomeClickListener(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task, and
        // SINGLE_TOP hands that instance the intent through onNewIntent instead of creating a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
