package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

/**
 * When run, shows the response's message text in the adapter's info dialog.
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
        callback.owner.adapter.showInfoDialog(info.getMsg());
    }
}
