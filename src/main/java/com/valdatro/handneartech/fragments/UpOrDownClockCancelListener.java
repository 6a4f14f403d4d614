/*
 * Cancel button for the fragment's confirm dialog: it closes the dialog and sends no request.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockCancelListener implements DialogInterface.OnClickListener {
    final UpOrDownClockFragment fragment;

    UpOrDownClockCancelListener(UpOrDownClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
