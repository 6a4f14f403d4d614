/*
 * Dismisses the DialogInterface passed to onClick, so one instance can be set on any MineActivity
 * dialog button.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed.
 */
class MineDialogDismissListener implements DialogInterface.OnClickListener {
    final  MineActivity activity;
    MineDialogDismissListener(MineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
