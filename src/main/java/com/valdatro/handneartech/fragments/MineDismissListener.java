/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class MineDismissListener implements DialogInterface.OnClickListener {
    private final MineFragment fragment;

    MineDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
