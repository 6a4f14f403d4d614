package com.valdatro.handneartech.adapter;

/**
 * When run, dismisses the custom loading view reached through the callback's owner adapter.
 */
class DismissLoadingRunnable implements Runnable {

    private final PostTipCallback callback;

    DismissLoadingRunnable(PostTipCallback posttipcallback)
    {
        this.callback = posttipcallback;
    }

    public void run()
    {
        callback.owner.adapter.mode.getCustomLoadingView().dismiss();
    }
}
