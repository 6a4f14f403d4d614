/*
 * Dialog button listener for the card consumption screen that closes the dialog it belongs to and
 * does nothing else.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter adapter;

    DismissOnClickListener(CardConsumptionAdapter cardConsumptionAdapter) {
        adapter = cardConsumptionAdapter;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
