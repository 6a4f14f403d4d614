/*
 * Runnable that first dismisses the activity's custom loading view and then has the adapter show
 * the tip dialog for the given list, both reached through the fee list callback.
 */
package com.valdatro.handneartech.adapter;

import java.util.ArrayList;

class ShowTipDialogTask implements Runnable {
    final FeeListCallback callback;
    final ArrayList tipList;

    ShowTipDialogTask(FeeListCallback feeListCallback, ArrayList arrayList) {
        callback = feeListCallback;
        tipList = arrayList;
    }

    @Override
    public void run() {
        callback.owner.adapter.activity.getCustomLoadingView().dismiss();
        callback.owner.adapter.showTipDialog(tipList);
    }
}
