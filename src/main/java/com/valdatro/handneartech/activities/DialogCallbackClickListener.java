/*
 * Positive-button handler that dismisses the dialog and then runs the BaseActivity.Callback. A
 * null callback just closes the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 * Callback 确定按钮
 */
class DialogCallbackClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final BaseActivity.Callback callback;

    DialogCallbackClickListener(BaseActivity activity, BaseActivity.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback!=null){
            callback.callback();
        }
    }
}
