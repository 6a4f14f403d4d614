/*
 * Dismisses the dialog on any button press; only when created with request code 0 does it also
 * call submitOrder(1, 0) on the bound order-detail activity, and other codes just dismiss.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class OrderDetailDialogClickListener implements DialogInterface.OnClickListener {
    final ReceptionistOrderDetailActivity activity;
    final int requestCode;
    OrderDetailDialogClickListener(ReceptionistOrderDetailActivity bindActivity, int requestCode) {
        this.activity = bindActivity;
        this.requestCode = requestCode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (requestCode == 0) {
            activity.submitOrder(1, 0);
        }
    }
}
