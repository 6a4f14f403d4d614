/*
 * Flips one order's selection, then derives the parent entry's selection from all of its orders.
 * It redraws the list and has the activity recompute totals.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.ConSumptionListBean;

class ConsumptionSelectClickListener implements View.OnClickListener {
    final ConsumptionListAdapter adapter;
    final ConSumptionListBean.InnerListBean bean;
    final int position;

    ConsumptionSelectClickListener(ConsumptionListAdapter consumptionlistAdatper, ConSumptionListBean.InnerListBean consumptionbean, int i) {
        super();
        this.adapter = consumptionlistAdatper;
        this.bean = consumptionbean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }
        // The count runs after the toggle, so bean's new state is included when bean belongs to
        // this orderlist.
        int unSelectCount = 0;
        for (int j = 0; j < adapter.consumptionList.get(position).getOrderlist().size(); j++) {
            if (!adapter.consumptionList.get(position).getOrderlist().get(j).isSelect()) {
                unSelectCount++;
            }
        }

        // The parent is selected only when no order is unselected; e.g. 3 orders with 1 unselected
        // leave it unselected, and an empty orderlist gives 0 and selects it.
        if (unSelectCount > 0) {
            adapter.consumptionList.get(position).setSelect(false);
        } else {
            adapter.consumptionList.get(position).setSelect(true);
        }
        adapter.notifyDataSetChanged();
        adapter.activity.calculatePriceAndNum();
    }
}
