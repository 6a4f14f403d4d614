/*
 * Click listener bound to one consumption entry. On click it passes that entry to the adapter's
 * ShowChangePriceWindow, so the adapter builds and owns the window.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.ConSumptionListBean;

class ChangePriceClickListener implements View.OnClickListener {
    final ConsumptionListAdapter adapter;
    final ConSumptionListBean.InnerListBean bean;

    /**
     * The adapter and bean are fixed at creation, so a listener must be rebuilt whenever a row
     * shows a different bean.
     */
    ChangePriceClickListener(ConsumptionListAdapter consumptionlistAdatper, ConSumptionListBean.InnerListBean consumptionbean) {
        super();
        this.adapter = consumptionlistAdatper;
        this.bean = consumptionbean;
    }

    @Override
    public void onClick(View v) {
        adapter.ShowChangePriceWindow(bean);
    }
}
