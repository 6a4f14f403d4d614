/*
 * Routes the result of the tip fee post to the UI thread. A non-null result first dismisses the
 * loading view. Code 0 then applies the fee update, while -200 and -100 show the server message in
 * one of two styles. Every other code leaves the screen as it is.
 */
package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;

class PostTipCallback implements ResultCallback {
    final PostTipFeeTask task;

    PostTipCallback(PostTipFeeTask postTipFeeTask) {
        task = postTipFeeTask;
    }

    @Override
    public void SynDealwithFunc(Object obj) {
        // The result is cast to NetInfo. A null result skips all UI work, including dismissing the
        // loading view.
        NetInfo netInfo = (NetInfo) obj;
        if (netInfo != null) {
            task.adapter.activity.runOnUiThread(new DismissLoadingRunnable(this));
            if (netInfo.getCode() == 0) {
                try {
                    task.adapter.activity.runOnUiThread(new FeeUpdateRunnable(this, netInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (netInfo.getCode() == -1) {
            } else {
                if (netInfo.getCode() == -2) {
                } else if (netInfo.getCode() == -200) {
                    task.adapter.activity.runOnUiThread(new ShowMessageRunnable(this, netInfo));
                } else if (netInfo.getCode() == -100) {
                    task.adapter.activity.runOnUiThread(new ShowCustomMessageRunnable(this, netInfo));
                }
            }
        }
    }
}
