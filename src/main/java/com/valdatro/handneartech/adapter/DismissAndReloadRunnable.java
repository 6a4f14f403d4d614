package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.widget.DialogHelper;

class DismissAndReloadRunnable
    implements Runnable
{

    @Override
    public void run()
    {
    	// Closes the result dialog first, then asks the activity to load data again.
    	dialog.getDialog().dismiss();
    	owner.owner.task.outer.activity.firstLoadData();
    }

	final DialogHelper.TaskDialogBuilder dialog;
    final CancelResultTask owner;

    DismissAndReloadRunnable(CancelResultTask cancelresulttask,DialogHelper.TaskDialogBuilder dialog)
    {
        owner = cancelresulttask;
        this.dialog = dialog;
    }
}
