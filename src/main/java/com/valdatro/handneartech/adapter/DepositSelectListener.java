/*
 * Marks one deposit as selected when its row is clicked. In the pay-commit store's deposit map,
 * each entry is checked only if its id equals the clicked deposit's id. The adapter's own list is
 * then cleared and just the clicked item checked. Finally the adapter's listener is told to close
 * the window.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.DepositListBean;
import com.valdatro.handneartech.cache.PayCommitStore;

class DepositSelectListener implements View.OnClickListener {
    public DepositSelectListener(DepositListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    final DepositListAdapter owner;
    final int position;

    @Override
    public void onClick(View v) {
        for (String str : PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().keySet()) {
            DepositListBean bean = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(str);
            // equals is called on the clicked deposit's id, so that id must not be null.
            if (owner.deposits.get(position).getId().equals(bean.getId())) {
                bean.setIsCheck(1);
            } else {
                bean.setIsCheck(0);
            }

        }
        for (int i = 0; i < owner.deposits.size(); i++) {
            owner.deposits.get(i).setIsCheck(0);
        }
        owner.deposits.get(position).setIsCheck(1);
        owner.listener.CloseWindows();

    }
}
