package com.valdatro.handneartech.adapter;

class DismissDialogRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Dismisses the loading view only if it is still showing.
        if(callback.task.outer.loadingView.isShowing())
            callback.task.outer.loadingView.dismiss();
    }

    final CancelOrderCallback callback;

    DismissDialogRunnable(CancelOrderCallback cancelordercallback)
    {
        callback = cancelordercallback;
    }
}
