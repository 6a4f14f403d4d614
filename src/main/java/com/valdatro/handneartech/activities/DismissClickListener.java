/*
 * Dialog button handler that just dismisses the clicked dialog; the
 * ReceptionistOrderDetailActivity passed in is kept in a field but not read by onClick.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ReceptionistOrderDetailActivity activity;

    DismissClickListener(ReceptionistOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
