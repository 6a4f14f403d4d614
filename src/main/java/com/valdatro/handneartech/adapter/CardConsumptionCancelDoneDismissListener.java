/*
 * Closes the dialog whose button was clicked and does nothing else; the button index is not
 * checked, so any button gives the same result.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class CardConsumptionCancelDoneDismissListener implements DialogInterface.OnClickListener {

    private final CardConsumptionAdapter adapter;

    CardConsumptionCancelDoneDismissListener(CardConsumptionAdapter cardconsumptionadapter)
    {
        this.adapter = cardconsumptionadapter;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Dismissing leaves the adapter and its data exactly as they were.
        dialoginterface.dismiss();
    }
}
