/*
 * Dialog button listener for the clock type screen that only dismisses the dialog, whichever
 * button was pressed.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ClockTypeDialogClickListener  implements DialogInterface.OnClickListener{

    final ClockTypeSelectActivity activity;

    ClockTypeDialogClickListener(ClockTypeSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
