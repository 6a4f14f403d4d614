/*
 * A dialog button listener for UpOrDownClockAdapter whose click only dismisses the dialog that
 * fired it.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class UpOrDownLockCardDismissListener implements DialogInterface.OnClickListener {

    final UpOrDownClockAdapter owner;

    UpOrDownLockCardDismissListener(UpOrDownClockAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
