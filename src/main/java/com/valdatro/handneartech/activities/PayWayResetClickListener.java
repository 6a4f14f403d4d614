/*
 * Swipe "reset" action on a payment-method row. It unchecks the method and sets its paid amount to
 * 0. It also resets the activity's selected index to -1, clears the name and clears the flag, then
 * redraws the list and prices. Unlike delete, it does not clear an amount field.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.info.NewPayMethodInfo;

import java.util.Iterator;

class PayWayResetClickListener implements View.OnClickListener {
    final PayMethodAdapter adapter;
    final SwipeMenuLayout layout;
    final NewPayMethodInfo info;

    PayWayResetClickListener(PayMethodAdapter adapter, SwipeMenuLayout layout, NewPayMethodInfo info) {
        this.adapter = adapter;
        this.layout = layout;
        this.info = info;
    }

    public void onClick(View view) {
        this.layout.quickClose();
        this.info.setIscheck(false);
        Iterator<NewPayMethodInfo> iterator = this.adapter.activity.payWayList.iterator();

        // Every payWayList entry whose paytypeid matches is unchecked, even one that is a
        // different object from info.
        while(iterator.hasNext()) {
            NewPayMethodInfo payWay = iterator.next();
            if(payWay.getPaytypeid() == this.info.getPaytypeid()) {
                payWay.setIscheck(false);
            }
        }

        this.adapter.activity.payWayAdapter.notifyDataSetChanged();
        this.info.setPayPrice(0.0);
        this.adapter.activity.mPayWayListView.updateUI();
        // An index of -1 together with an empty name and a false flag means no payment way is
        // selected.
        this.adapter.activity.selectedPayWayIndex = -1;
        this.adapter.activity.selectedPayWayName = "";
        this.adapter.activity.selectedPayWayFlag = false;
        this.adapter.activity.updatePriceViews();
    }
}
