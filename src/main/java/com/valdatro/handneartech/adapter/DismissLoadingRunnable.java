package com.valdatro.handneartech.adapter;

/**
 * When run, dismisses the custom loading view reached through the callback's task adapter.
 */
class DismissLoadingRunnable implements Runnable {

    private final PostTipCallback callback;

    DismissLoadingRunnable(PostTipCallback posttipcallback)
    {
        this.callback = posttipcallback;
    }

    public void run()
    {
        callback.task.adapter.activity.getCustomLoadingView().dismiss();
    }
}
