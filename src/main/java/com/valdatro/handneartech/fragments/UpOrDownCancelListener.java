/*
 * Cancel button listener that only dismisses the dialog and leaves the fragment untouched.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownCancelListener implements DialogInterface.OnClickListener {
    private final UpOrDownClockFragment fragment;

    UpOrDownCancelListener(UpOrDownClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
