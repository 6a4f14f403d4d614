/*
 * Negative dialog button for the receptionist order screen that only dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ReceptionistDialogDismissListener implements DialogInterface.OnClickListener {

    final ReceptionistOrderDetailActivity activity;

    ReceptionistDialogDismissListener(ReceptionistOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
