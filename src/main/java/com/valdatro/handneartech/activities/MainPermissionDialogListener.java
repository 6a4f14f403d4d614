/*
 * Dialog button handler that closes the dialog, then shows a toast asking the user to enable the
 * app's do-not-disturb access permission before using it.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.ToastUtils;

class MainPermissionDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainPermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtils.showCustomMessage("请开启应用勿扰模式使用权限后再使用！");
    }
}
