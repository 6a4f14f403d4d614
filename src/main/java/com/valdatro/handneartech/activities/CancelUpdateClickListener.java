/*
 * Dialog button that declines an update: it tells BaseFragmentActivity to cancel the update, then
 * closes the dialog, in that order.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 取消升级
 */
class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    CancelUpdateClickListener(BaseFragmentActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelUpdate();
        dialog.dismiss();
    }
}
