/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked, leaving the
 * fragment untouched.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class NewMineDismissListener implements DialogInterface.OnClickListener {
    private final NewMineFragment fragment;

    NewMineDismissListener(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
