/*
 * Handles the unpaid-item picker on the collect-money screen. Cancelling re-requests consumption
 * for the current card, and choosing an item loads that item's cached order.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.UnpayItemBean;
import com.valdatro.handneartech.ClickActionListener;
import com.valdatro.handneartech.utils.ToastUtils;

class CollectMoneyItemSelectListener implements ClickActionListener {
    final CollectMoneyActivity.ResultHandler adapter;
    final CollectMoneyActivity activity;

    CollectMoneyItemSelectListener(CollectMoneyActivity.ResultHandler resultHandler, CollectMoneyActivity activity) {
        this.adapter = resultHandler;
        this.activity = activity;
    }

    public void clickCancel() {
        // Cancelling repeats the consumption request for the activity's current cardNo.
        this.activity.requestConsumption(this.activity.cardNo);
    }

    public void clickOperation1() {
    }

    public void clickOperation2() {
    }

    /**
     * A null item means nothing was selected. In that case the user is shown a prompt to select at
     * least one item and no order is loaded.
     */
    public void clickItem(Object item) {
        if(item == null) {
            ToastUtils.showCustomMessage("请至少选中一项");
        } else {
            // The picker is expected to pass UnpayItemBean instances. Its value is the key used to
            // load the cached order.
            UnpayItemBean bean = (UnpayItemBean)item;
            this.activity.loadCacheOrder(bean.getValue());
        }
    }

    public void clickItem(int position) {
    }
}
