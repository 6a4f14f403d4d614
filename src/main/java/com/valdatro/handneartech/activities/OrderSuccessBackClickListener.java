/*
 * Closes OrderSuccessActivity when its back control is tapped.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class OrderSuccessBackClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessBackClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
