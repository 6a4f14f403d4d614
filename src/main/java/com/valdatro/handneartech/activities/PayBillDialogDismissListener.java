/*
 * Dialog button listener for PayBillActivity that dismisses the dialog and clears the activity's
 * confirmDialog field.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class PayBillDialogDismissListener implements DialogInterface.OnClickListener {
    final com.valdatro.handneartech.activities.PayBillActivity activity;

    PayBillDialogDismissListener(com.valdatro.handneartech.activities.PayBillActivity paybillactivity)
    {
        activity = paybillactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // Clearing the field lets the activity tell that no confirmation dialog is open any more.
        activity.confirmDialog = null;
    }
}
