/*
 * Cancel button of a CancelUpClockMessagesActivity dialog; it only dismisses the dialog and leaves
 * the activity and its messages untouched.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 取消：只关闭对话框
 */
class CancelUpClockDismissListener implements DialogInterface.OnClickListener {
    final CancelUpClockMessagesActivity activity;

    CancelUpClockDismissListener(CancelUpClockMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
