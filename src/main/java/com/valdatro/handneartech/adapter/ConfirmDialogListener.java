/*
 * Positive-button handler for a CardConsumptionAdapter dialog: it keeps the four values given at
 * construction and, on click, passes them unchanged to the adapter's loadData before dismissing
 * the dialog.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter host;
    final int kind;
    final String title;
    final int mode;
    final int flag;

    ConfirmDialogListener(CardConsumptionAdapter host, int kind, String title, int mode, int flag) {
        this.host = host;
        this.kind = kind;
        this.title = title;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        host.loadData(kind, title, mode, flag);
        dialogInterface.dismiss();
    }
}
