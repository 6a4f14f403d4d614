/*
 * Routes the back view's click straight to OrderSelectTechActivity.backdealwith.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final OrderSelectTechActivity activity;

    OrderBackClickListener(OrderSelectTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backdealwith();
    }
}
