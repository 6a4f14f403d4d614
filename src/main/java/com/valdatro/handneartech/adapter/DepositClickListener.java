/*
 * Click handler for a deposit row. It looks up the bound bean's current index in the adapter's
 * data and reports it through the adapter's ItemClickListener, doing nothing when none is set.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.DepositListBean;

class DepositClickListener implements View.OnClickListener {
    public DepositClickListener(DepositAdapter owner, DepositListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    final DepositAdapter owner;
    final DepositListBean bean;

    @Override
    public void onClick(View view) {
        if (owner.itemClickListener != null) {
            // indexOf compares with equals and gives the first match, or -1 if the bean is no
            // longer in the list.
            owner.itemClickListener.itemClick(owner.getDatas().indexOf(bean));
        }
    }
}
