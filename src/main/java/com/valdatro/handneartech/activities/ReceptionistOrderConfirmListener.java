package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ReceptionistOrderConfirmListener implements DialogInterface.OnClickListener {

    final ReceptionistOrderDetailActivity activity;
    final int type;

    ReceptionistOrderConfirmListener(ReceptionistOrderDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only type 0 submits the order with (1, 0); other types just close the dialog.
        if (type == 0)
            activity.submitOrder(1, 0);
    }
}
