/*
 * Runnable that returns the chosen UpdownitemBean to the screen that started
 * ProjProplaceableListActivity. It puts the bean in the result Intent under "data", closes the
 * task dialog, sets RESULT_OK and finishes.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;

class ReturnItemResultTask implements Runnable {
    final com.valdatro.handneartech.activities.ProjReplaceableListActivity.ReplaceableNetHandler owner;    final com.valdatro.handneartech.bean.UpdownitemBean bean;    final com.valdatro.handneartech.widget.DialogHelper.TaskDialogBuilder dialogBuilder;    final com.valdatro.handneartech.activities.ProjReplaceableListActivity activity;

    ReturnItemResultTask(com.valdatro.handneartech.activities.ProjReplaceableListActivity.ReplaceableNetHandler handler, com.valdatro.handneartech.bean.UpdownitemBean updownitemBean, com.valdatro.handneartech.widget.DialogHelper.TaskDialogBuilder taskDialogBuilder, com.valdatro.handneartech.activities.ProjReplaceableListActivity projReplaceableListActivity)
    {
        owner = handler;
        bean = updownitemBean;
        dialogBuilder = taskDialogBuilder;
        activity = projReplaceableListActivity;
    }

    public void run()
    {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        // The dialog is dismissed before finish() so it is not left attached to a window that is
        // closing.
        dialogBuilder.getDialog().dismiss();
        // setResult has to come before finish(), because the result is handed back to the caller
        // when the activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
