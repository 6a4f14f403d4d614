/*
 * Forwards a tap on a call message row to the adapter's item listener, passing the position where
 * that row's bean now sits in the adapter data.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.CallMessageBean;

class CallMessageClickListener implements View.OnClickListener {
    final CallMessageAdapter adapter;
    final CallMessageBean bean;

    CallMessageClickListener(CallMessageAdapter adapter, CallMessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing while no listener has been registered on the adapter.
        if (adapter.itemClickListener != null) {
            // indexOf matches by equals and returns -1 if the bean is no longer in the list. When
            // several beans are equal, the first match's index is reported.
            adapter.itemClickListener.itemClick(adapter.getDatas().indexOf(bean));
        }
    }
}
