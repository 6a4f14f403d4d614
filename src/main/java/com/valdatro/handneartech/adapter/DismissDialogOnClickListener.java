/*
 * Dialog button listener that only dismisses the dialog; onClick does not use the
 * UpOrDownClockAdapter it holds.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    final UpOrDownClockAdapter owner;

    DismissDialogOnClickListener(UpOrDownClockAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
