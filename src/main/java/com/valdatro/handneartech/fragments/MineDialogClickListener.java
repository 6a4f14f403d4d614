/*
 * Confirms a MineFragment dialog: any button calls requestLeaveOrRevoke with 1 and then closes the
 * dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class MineDialogClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    MineDialogClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestLeaveOrRevoke(1);
        dialog.dismiss();
    }
}
