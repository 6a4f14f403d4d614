package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Dialog button handler for the receptionist order detail screen that only closes its dialog; the
 * held activity reference is never used.
 */
class ReceptionistDismissListener implements DialogInterface.OnClickListener {
    final ReceptionistOrderDetailActivity activity;

    ReceptionistDismissListener(ReceptionistOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
