package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.ConSumptionListBean;
import com.valdatro.handneartech.bean.PostTipListBean;
import com.valdatro.handneartech.info.NetInfo;

/**
 * Writes the response's "feeidlist" string and the first tip's fee (as its tip) into one order entry, then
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
        callback.task.adapter.consumptionList.get(callback.task.adapter.groupPosition).getOrderlist().get(callback.task.adapter.childPosition).setId(JSON.parseObject(info.getData()).getString("feeidlist"));
        callback.task.adapter.consumptionList.get(callback.task.adapter.groupPosition).getOrderlist().get(callback.task.adapter.childPosition).setTip(((PostTipListBean)callback.task.tipList.get(0)).getFee());
        // Redraws only after both fields are set, so the row and the totals show the new values
        // together.
        callback.task.adapter.notifyDataSetChanged();
        callback.task.adapter.activity.calculatePriceAndNum();
    }
}
