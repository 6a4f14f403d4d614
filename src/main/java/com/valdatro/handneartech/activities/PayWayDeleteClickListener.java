/*
 * Swipe "delete" action on a payment-method row. It unchecks that method, clears its amount field
 * and the activity's current selection, then redraws the list and recalculates prices.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.EditText;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.info.NewPayMethodInfo;

import java.util.Iterator;

class PayWayDeleteClickListener implements View.OnClickListener {
    final EditText text;
    final PayMethodAdapter adapter;
    final SwipeMenuLayout layout;
    final NewPayMethodInfo info;

    PayWayDeleteClickListener(PayMethodAdapter adapter, SwipeMenuLayout layout, NewPayMethodInfo info, EditText text) {
        this.adapter = adapter;
        this.layout = layout;
        this.info = info;
        this.text = text;
    }

    /**
     * The swipe menu is closed first so the row snaps back before the data changes.
     */
    public void onClick(View view) {
        this.layout.quickClose();
        this.info.setIscheck(false);
        this.text.setText("");
        this.adapter.activity.selectedPayWay = null;
        this.adapter.activity.clearSelection();
        this.info.setIscheck(false);
        // Entries are matched by paytypeid rather than by object. Every entry in payWayList with
        // the same type id is unchecked, including duplicates.
        Iterator<NewPayMethodInfo> iterator = this.adapter.activity.payWayList.iterator();

        while(iterator.hasNext()) {
            NewPayMethodInfo payWay = iterator.next();
            if(payWay.getPaytypeid() == this.info.getPaytypeid()) {
                payWay.setIscheck(false);
            }
        }

        // The adapter, the list view and the price views are refreshed in that order after all
        // flags are cleared, so each one redraws from the final state.
        this.adapter.activity.payWayAdapter.notifyDataSetChanged();
        this.adapter.activity.mPayWayListView.updateUI();
        this.adapter.activity.updatePriceViews();
    }
}
