/*
 * Dialog button handler that closes the dialog and then shows a toast asking the user to enable
 * the app's do-not-disturb access before using it.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.ToastUtils;

class NoDisturbHintListener implements DialogInterface.OnClickListener {
    final UpOrDownClockFragment clockFragment;

    NoDisturbHintListener(UpOrDownClockFragment clockFragment) {
        this.clockFragment = clockFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtils.showCustomMessage("请开启应用勿扰模式使用权限后再使用！");
    }
}
