/*
 * Dialog button listener that only dismisses the dialog; the held MineActivity and the button
 * index are not used.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class MineDismissListener implements DialogInterface.OnClickListener {

    final MineActivity activity;

    MineDismissListener(MineActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
