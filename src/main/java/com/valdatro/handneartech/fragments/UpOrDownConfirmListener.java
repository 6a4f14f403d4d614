/*
 * Confirm button listener that dismisses the dialog and then asks the fragment to request its
 * waiting list.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownConfirmListener implements DialogInterface.OnClickListener {
    private final UpOrDownClockFragment fragment;

    UpOrDownConfirmListener(UpOrDownClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Dismissal comes first, so the dialog is already closed when the request starts.
        fragment.requestWaitingList();
    }
}
