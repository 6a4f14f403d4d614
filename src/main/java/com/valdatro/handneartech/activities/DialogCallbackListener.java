/*
 * Dialog button handler that closes the dialog and then runs the optional callback; a null
 * callback means the button only dismisses.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DialogCallbackListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final BaseFragmentActivity.ActionCallback callback;

    DialogCallbackListener(BaseFragmentActivity activity, BaseFragmentActivity.ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (callback != null) {
            callback.callback();
        }
    }
}
