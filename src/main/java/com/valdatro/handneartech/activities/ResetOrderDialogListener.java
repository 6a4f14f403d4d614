package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ResetOrderDialogListener implements DialogInterface.OnClickListener {
    final int type;
    final ReceptionistOrderDetailActivity activity;

    ResetOrderDialogListener(ReceptionistOrderDetailActivity receptionistOrderDetailActivity, int i) {
        activity = receptionistOrderDetailActivity;
        type = i;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The dialog always closes. Only type 0 goes on to submit the order with (1, 0).
        if (type == 0) {
            activity.submitOrder(1, 0);
        }
    }
}
