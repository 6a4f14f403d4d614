package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

/**
 * When run, shows the response's message text in the adapter's message dialog.
 */
class ShowMessageRunnable implements Runnable {

    private final NetInfo info;
    private final PostTipCallback callback;

    ShowMessageRunnable(PostTipCallback posttipcallback, NetInfo netinfo)
    {
        this.callback = posttipcallback;
        this.info = netinfo;
    }

    public void run()
    {
        callback.task.adapter.showMessage(info.getMsg());
    }
}
