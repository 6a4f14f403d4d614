/*
 * Ends the package project selection: it closes the dialog held by the builder, returns the chosen
 * UpdownitemBean to the caller with RESULT_OK and finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.widget.DialogHelper;

class PackageSelectResultRunnable implements Runnable {
    final PackageSelectProjActivity.SelectProjCallback holder;
    final UpdownitemBean bean;
    final DialogHelper.TaskDialogBuilder dialogHolder;
    final PackageSelectProjActivity activity;
    PackageSelectResultRunnable(PackageSelectProjActivity.SelectProjCallback holder, UpdownitemBean bean, DialogHelper.TaskDialogBuilder dialogHolder, PackageSelectProjActivity activity){
        this.holder = holder;
        this.bean = bean;
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // putExtra with a bean needs it to be Serializable or Parcelable; the caller reads it back
        // under the same key.
        intent.putExtra("data", bean);
        dialogHolder.getDialog().dismiss();
        // The chosen bean goes back in the "data" extra.
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult has to come before finish, or the caller does not receive this intent.
        activity.finish();
    }
}
