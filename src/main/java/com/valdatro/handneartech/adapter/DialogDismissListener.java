/*
 * Dialog button handler for CardConsumptionAdapter that only dismisses the dialog; the held
 * adapter is not used on click.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter host;

    DialogDismissListener(CardConsumptionAdapter order) {
        super();
        this.host = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
