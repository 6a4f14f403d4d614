/*
 * Runnable that hands the message text of a NetInfo to the adapter reached through the fee list
 * callback, which displays it.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

class ShowMessageTask implements Runnable {
    final FeeListCallback callback;
    final NetInfo netInfo;

    ShowMessageTask(FeeListCallback feeListCallback, NetInfo netInfo) {
        callback = feeListCallback;
        this.netInfo = netInfo;
    }

    @Override
    public void run() {
        callback.owner.adapter.showMessage(netInfo.getMsg());
    }
}
