/*
 * Click handler for a CallDealAdapter row that reports the clicked bean's index to the adapter's
 * item click listener, if one is set.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.CallDealBean;

class CallDealItemClickListener implements View.OnClickListener {
    final CallDealAdapter owner;
    final CallDealBean    bean;

    CallDealItemClickListener(CallDealAdapter callDealAdapter, CallDealBean callDealBean) {
        owner = callDealAdapter;
        bean = callDealBean;
    }

    @Override public void onClick(View view) {
        if (owner.itemClickListener != null) {
            // The index is looked up by bean at click time, so it follows the current list;
            // indexOf uses equals and gives -1 if the bean is no longer in the list.
            owner.itemClickListener.itemClick(owner.getDatas()
                                                   .indexOf(bean));
        }
    }
}
