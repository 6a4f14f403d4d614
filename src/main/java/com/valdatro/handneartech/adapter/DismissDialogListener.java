/*
 * Dialog button handler for CardConsumptionAdapter dialogs; a click closes the dialog and starts
 * no further action in this class.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter host;

    DismissDialogListener(CardConsumptionAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
