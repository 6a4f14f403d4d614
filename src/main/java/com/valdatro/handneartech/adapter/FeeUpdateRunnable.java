package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.ConSumptionListBean;
import com.valdatro.handneartech.bean.PostTipListBean;
import com.valdatro.handneartech.info.NetInfo;

/**
 * Writes the response's "feeidlist" string and the first tip's fee into one order entry, then
 * redraws the list and recalculates price and count. tipList must not be empty.
 */
class FeeUpdateRunnable implements Runnable {

    private final NetInfo info;
    private final PostTipCallback callback;

    FeeUpdateRunnable(PostTipCallback posttipcallback, NetInfo netinfo)
    {
        this.callback = posttipcallback;
        this.info = netinfo;
    }

    public void run()
    {
        ((ConSumptionListBean)callback.owner.adapter.activity.get(callback.owner.adapter.loadingView)).getOrderlist().get(callback.owner.adapter.cancelPackageEnabled).setId(JSON.parseObject(info.getData()).getString("feeidlist"));
        ((ConSumptionListBean)callback.owner.adapter.activity.get(callback.owner.adapter.loadingView)).getOrderlist().get(callback.owner.adapter.cancelPackageEnabled).setSaleprice(((PostTipListBean)callback.owner.tipList.get(0)).getFee());
        // Redraws only after both fields are set, so the row and the totals show the new values
        // together.
        callback.owner.adapter.notifyDataSetChanged();
        callback.owner.adapter.mode.calculatePriceAndNum();
    }
}
