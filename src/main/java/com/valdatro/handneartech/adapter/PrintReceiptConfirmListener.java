/*
 * Dialog button listener that closes the dialog first and then asks the card consumption adapter
 * to print receipts.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class PrintReceiptConfirmListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter adapter;

    PrintReceiptConfirmListener(CardConsumptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.printreceiptes();
    }
}
