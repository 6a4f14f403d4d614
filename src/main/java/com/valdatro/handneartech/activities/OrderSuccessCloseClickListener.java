/*
 * Close-button listener that hands off to the order-success screen's own close().
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class OrderSuccessCloseClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessCloseClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.close();
    }
}
