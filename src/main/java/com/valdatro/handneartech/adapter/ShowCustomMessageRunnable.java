/*
 * When run, passes the response's message text to ToastUtils.showCustomMessage; only the NetInfo
 * is read, and the callback is held in a field.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ShowCustomMessageRunnable implements Runnable {

    private final NetInfo info;
    private final PostTipCallback callback;

    ShowCustomMessageRunnable(PostTipCallback posttipcallback, NetInfo netinfo)
    {
        this.callback = posttipcallback;
        this.info = netinfo;
    }

    public void run()
    {
        ToastUtils.showCustomMessage(info.getMsg());
    }
}
