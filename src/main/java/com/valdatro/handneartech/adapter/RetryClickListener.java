/*
 * Dialog button handler that closes the dialog, then asks the consumption list adapter's activity
 * to request its data again.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ConsumptionListAdapter adapter;

    RetryClickListener(ConsumptionListAdapter consumptionlistadapter) {
        adapter = consumptionlistadapter;

    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        adapter.activity.requestDatas();
    }
}
