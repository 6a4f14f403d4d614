package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class DismissDialogListener3 implements DialogInterface.OnClickListener {

    private final CardConsumptionAdapter adapter;

    DismissDialogListener3(CardConsumptionAdapter cardconsumptionadapter)
    {
        this.adapter = cardconsumptionadapter;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
