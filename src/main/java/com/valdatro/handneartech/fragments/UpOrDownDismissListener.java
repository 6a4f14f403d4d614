/*
 * Button listener that only dismisses the dialog it belongs to, without touching the fragment.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownDismissListener implements DialogInterface.OnClickListener {
    private final UpOrDownClockFragment fragment;

    UpOrDownDismissListener(UpOrDownClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
