/*
 * Toggles the group-level selection of the adapter's consumptionList entry at a fixed position and
 * carries the change down to that entry's orderlist. It then redraws the list and asks the
 * adapter's activity to recompute totals.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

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
        if (!adapter.consumptionList.get(position).isSelect()) {
            adapter.consumptionList.get(position).setSelect(true);
            for (int j = 0; j < (adapter.consumptionList.get(position))
                    .getOrderlist().size(); j++) {
                // When selecting, orders whose sevicestate is 3 stay unselected and all others are
                // selected; e.g. states 1, 3, 2 become selected, unselected, selected.
                if (adapter.consumptionList.get(position).getOrderlist()
                        .get(j).getSevicestate() == 3) {
                    adapter.consumptionList.get(position).getOrderlist()
                            .get(j).setSelect(false);
                } else {
                    adapter.consumptionList.get(position).getOrderlist()
                            .get(j).setSelect(true);
                }

            }
            adapter.notifyDataSetChanged();
        } else {
            // Deselecting clears every order, with no state exception.
            adapter.consumptionList.get(position).setSelect(false);
            for (int j = 0; j < (adapter.consumptionList.get(position))
                    .getOrderlist().size(); j++) {
                adapter.consumptionList.get(position).getOrderlist()
                        .get(j).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after either branch, so the totals always follow the new selection.
        adapter.activity.calculatePriceAndNum();
    }
}
