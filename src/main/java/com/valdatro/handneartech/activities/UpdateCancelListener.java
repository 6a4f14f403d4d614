package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * 取消升级
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelUpdate();
        dialog.dismiss();
    }
}
