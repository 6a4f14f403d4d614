/*
 * Confirm button of the clear-messages dialog: it dismisses the dialog first, then calls
 * ClearAllMessage on CancelUpClockMessagesActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 确定清空消息列表
 */
class CancelUpClockConfirmListener implements DialogInterface.OnClickListener {
    final CancelUpClockMessagesActivity activity;

    CancelUpClockConfirmListener(CancelUpClockMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.ClearAllMessage();
    }
}
