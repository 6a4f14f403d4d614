/*
 * Handler side of the order-details load, which receives the messages that OrderDetailsRunnable
 * posts and updates OrderDetailsActivity. Code 0 shows the error text, if any, and the
 * network-error state. Code 1 stores the OrderDetailsBean and builds the title bar.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.utils.ToastUtils;

class OrderDetailsHandler extends Handler {

    final OrderDetailsActivity activity;

    OrderDetailsHandler(OrderDetailsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Both views are cleared for every message, including unknown codes, before the switch
        // runs.
        activity.noNetworkLayout.setVisibility(View.GONE);
        activity.loadingView.dismiss();
        switch(msg.what){
            case 0://失败
                String errorMsg = (String) msg.obj;
                // A null or empty text, as sent for parse failures, skips the toast but still
                // shows the error state.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showCustomMessage(activity, errorMsg);
                }
                activity.showNetworkError();
                break;

            case 1:
                activity.orderDetails = (OrderDetailsBean) msg.obj;
                // A null obj falls back to the error state and leaves orderDetails null.
                if (activity.orderDetails == null) {
                    activity.showNetworkError();
                } else{
                    activity.initTitleBar();
                }
                break;
        }
    }
}
