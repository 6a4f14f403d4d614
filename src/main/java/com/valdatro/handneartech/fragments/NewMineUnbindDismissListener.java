/*
 * A dialog button listener held by NewMineFragment whose click only dismisses the dialog that
 * fired it.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class NewMineUnbindDismissListener implements DialogInterface.OnClickListener {
    final NewMineFragment fragment;

    NewMineUnbindDismissListener(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
