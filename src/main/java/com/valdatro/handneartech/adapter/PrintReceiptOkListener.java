/*
 * Dialog OK-button listener: it dismisses the dialog, then triggers receipt printing on the card
 * consumption adapter.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class PrintReceiptOkListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter adapter;

    PrintReceiptOkListener(CardConsumptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        adapter.printreceiptes();
    }
}
