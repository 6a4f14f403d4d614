/*
 * Dialog button handler that asks the BaseActivity to cancel its update and then dismisses the
 * dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class CancelUpdateDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CancelUpdateDialogListener(BaseActivity holder){
        this.activity = holder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelUpdate();
        dialog.dismiss();
    }
}
