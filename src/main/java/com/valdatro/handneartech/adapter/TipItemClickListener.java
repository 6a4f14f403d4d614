/*
 * Handles a tap on one child item of a ConsumptionListAdapter group: it posts a loading task to
 * the UI thread, records the group and child positions and the selected order item on the adapter,
 * then requests that item's tip list.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.ConSumptionListBean;
import com.valdatro.handneartech.cache.PayCommitStore;

class TipItemClickListener implements View.OnClickListener {
    final int position;
    final int subPosition;
    final ConsumptionListAdapter host;

    TipItemClickListener(ConsumptionListAdapter host, int position, int subPosition) {
        this.host = host;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public void onClick(View view) {
        host.activity.runOnUiThread(new ConsumptionTipLoadingTask(this));
        host.groupPosition = position;
        host.childPosition = subPosition;
        host.selectedItem = host.consumptionList.get(position).getOrderlist().get(subPosition);
        // The item arguments are read back through the positions just stored on the adapter, while
        // the hand card number comes from the shared PayCommitStore rather than from the row.
        host.getTipList(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getHand_card_no(), host.consumptionList.get(host.groupPosition).getOrderlist().get(host.childPosition).getServicetitle(), host.consumptionList.get(host.groupPosition).getOrderlist().get(host.childPosition).getOrderserviceid(), host.consumptionList.get(host.groupPosition).getOrderlist().get(host.childPosition).getServiceid());
    }
}
