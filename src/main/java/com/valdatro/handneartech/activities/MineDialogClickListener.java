/*
 * Dialog button handler: whichever button is pressed, it has the owning MineActivity post a leave
 * request and then closes the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MineDialogClickListener implements DialogInterface.OnClickListener {
    final MineActivity activity;

    MineDialogClickListener(MineActivity activity) {
        this.activity = activity;
    }

    /**
     * This passes 1 to postLeaveRequest, then dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.postLeaveRequest(1);
        dialog.dismiss();
    }
}
