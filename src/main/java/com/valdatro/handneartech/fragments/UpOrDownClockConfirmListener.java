/*
 * Confirm button for the fragment's dialog: it closes the dialog, then asks the fragment to send
 * the tech-level request.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockConfirmListener implements DialogInterface.OnClickListener{
    final UpOrDownClockFragment fragment;

    UpOrDownClockConfirmListener(UpOrDownClockFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is already gone while the request runs.
        dialog.dismiss();
        fragment.requestServiceTechLevel();
    }
}
