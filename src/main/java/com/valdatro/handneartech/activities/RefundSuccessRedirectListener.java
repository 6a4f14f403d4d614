/*
 * Click handler that leaves the refund success screen and goes back to ReFundActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

 class RefundSuccessRedirectListener implements View.OnClickListener {
    final RefundSuccessActivity activity;

     RefundSuccessRedirectListener(RefundSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReFundActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a ReFundActivity already in the task and closes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
