/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored activity
 * reference is kept but never read here.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class MomentInfoDeleteCancelListener implements DialogInterface.OnClickListener {
    final MomentInfoActivity activity;

    MomentInfoDeleteCancelListener(MomentInfoActivity momentInfoActivity) {
        activity = momentInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
