package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.ConSumptionListBean;

/**
 * Toggles a whole consumption group at this position. Selecting it selects every inner order
 * except those with service state 3. Deselecting clears every inner order.
 */
class ConsumptionItemClickListener implements View.OnClickListener {
    final ConsumptionListAdapter adapter;
    final int position;

    ConsumptionItemClickListener(ConsumptionListAdapter consumptionlistAdatper, int i) {
        super();
        this.adapter = consumptionlistAdatper;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (!((ConSumptionListBean) adapter.consumptionList.get(position)).isSelect()) {
            ((ConSumptionListBean) adapter.consumptionList.get(position)).setSelect(true);
            for (int j = 0; j < ((ConSumptionListBean) adapter.consumptionList.get(position))
                    .getOrderlist().size(); j++) {
                // Orders in service state 3 stay unselected when the group is selected, so the
                // group flag can be true while some children are not.
                if (((ConSumptionListBean) adapter.consumptionList.get(position)).getOrderlist()
                        .get(j).getSevicestate() == 3) {
                    ((ConSumptionListBean) adapter.consumptionList.get(position)).getOrderlist()
                            .get(j).setSelect(false);
                } else {
                    ((ConSumptionListBean) adapter.consumptionList.get(position)).getOrderlist()
                            .get(j).setSelect(true);
                }

            }
            adapter.notifyDataSetChanged();
        } else {
            ((ConSumptionListBean) adapter.consumptionList.get(position)).setSelect(false);
            for (int j = 0; j < ((ConSumptionListBean) adapter.consumptionList.get(position))
                    .getOrderlist().size(); j++) {
                ((ConSumptionListBean) adapter.consumptionList.get(position)).getOrderlist()
                        .get(j).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after either branch so the totals follow the new selection.
        adapter.activity.calculatePriceAndNum();
    }
}
