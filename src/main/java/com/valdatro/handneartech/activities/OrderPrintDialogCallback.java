/*
 * Handles the two buttons of a dialog raised from CollectPrintCallback. The negative button
 * returns to MainActivity. The positive button asks the print service to print the finished order.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.DialogButtonListener;

class OrderPrintDialogCallback implements DialogButtonListener {

    final CollectPrintCallback owner;

    OrderPrintDialogCallback(CollectPrintCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegitiveBtnClick() {
        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings back an existing MainActivity and closes the
        // activities above it, rather than stacking a new copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.activity.startActivity(mainIntent);
    }

    @Override
    public void onPostBtnClick() {
        // Printing is skipped when no print service is attached to printConnection.
        if (owner.activity.printConnection.printService != null) {
            owner.activity.printConnection.printService.OverOrderPrint(null);
        }

    }
}
