/*
 * Offers the same two dialog actions as OrderPrintDialogCallback. Negative returns to
 * MainActivity, and positive prints the finished order through the activity's print service.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.DialogButtonListener;

class OrderPrintDialogCallbackAlt implements DialogButtonListener {

    final CollectPrintCallback owner;

    OrderPrintDialogCallbackAlt(CollectPrintCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegitiveBtnClick() {
        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses the MainActivity already in the back stack and closes
        // everything above it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.activity.startActivity(mainIntent);
    }

    @Override
    public void onPostBtnClick() {
        // When printService is null, nothing is printed and no error is raised.
        if (owner.activity.printConnection.printService != null) {
            owner.activity.printConnection.printService.OverOrderPrint(null);
        }

    }
}
