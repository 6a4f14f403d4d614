/*
 * View click listener that closes ConsumeInventoryActivity's pay dialog and does nothing else;
 * payDialog must already exist when the view is clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ConsumeInventoryPayDismissListener implements View.OnClickListener {
    final ConsumeInventoryActivity activity;

    ConsumeInventoryPayDismissListener(ConsumeInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
    }
}
