/*
 * Responds to the positive button by calling OverOrderPosive(1) on the host orderHolder's listener
 * if it is set, and ignores the negative button.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

class OrderConfirmAdapterB implements DialogButtonListener {
    final PrintResultHandler host;

    OrderConfirmAdapterB(PrintResultHandler host) {
        this.host=host;
    }

    @Override
    public void onPostBtnClick() {

        if (host.orderHolder.listener != null) {
            host.orderHolder.listener.OverOrderPosive(1);
        }
    }

    @Override
    public void onNegitiveBtnClick() {
    }
}
