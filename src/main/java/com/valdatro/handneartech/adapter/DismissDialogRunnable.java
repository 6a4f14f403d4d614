package com.valdatro.handneartech.adapter;

class DismissDialogRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Dismisses the host dialog only if it is still showing.
        if(callback.task.host.dialog.isShowing())
            callback.task.host.dialog.dismiss();
    }

    final CancelOrderCallback callback;

    DismissDialogRunnable(CancelOrderCallback cancelordercallback)
    {
        callback = cancelordercallback;
    }
}
