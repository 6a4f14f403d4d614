/*
 * Confirm-button handler that calls NewMineFragment.doSubmitLeaveRequest with the held fragment
 * and argument 1, then closes the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class MineConfirmListener implements DialogInterface.OnClickListener {
    final NewMineFragment mineFragment;

    MineConfirmListener(NewMineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewMineFragment.doSubmitLeaveRequest(mineFragment, 1);
        dialog.dismiss();

    }
}
