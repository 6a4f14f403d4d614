/*
 * Handles a MineActivity dialog button by dismissing the DialogInterface it is given, whatever the
 * button index.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class MineCancelButtonDismissListener implements DialogInterface.OnClickListener {
    final MineActivity activity;

    MineCancelButtonDismissListener(MineActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
