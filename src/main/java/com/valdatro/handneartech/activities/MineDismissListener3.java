package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class MineDismissListener3 implements DialogInterface.OnClickListener {
    final MineActivity activity;

    MineDismissListener3(MineActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
