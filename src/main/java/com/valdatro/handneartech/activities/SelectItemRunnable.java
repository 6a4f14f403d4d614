/*
 * Returns the chosen UpdownitemBean to the caller: it puts the item in a result intent under
 * "data", dismisses the task dialog, sets RESULT_OK and finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.widget.DialogHelper;

class SelectItemRunnable implements Runnable {
    final NewTechReplaceProjActivity.ResponseHandler responseHandler;
    final UpdownitemBean item;
    final DialogHelper.TaskDialogBuilder dialogHolder;
    final NewTechReplaceProjActivity activity;

    SelectItemRunnable(NewTechReplaceProjActivity.ResponseHandler responseHandler, UpdownitemBean item, DialogHelper.TaskDialogBuilder dialogHolder, NewTechReplaceProjActivity activity) {
        this.responseHandler = responseHandler;
        this.item = item;
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", this.item);
        // The dialog is dismissed before finish, so it is closed while its activity is still
        // alive.
        this.dialogHolder.getDialog().dismiss();
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.finish();
    }
}
