/*
 * Positive-button handler that calls OverOrderPosive(1) on the listener of the host's orderHolder
 * when one is set; the negative button does nothing.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.DialogButtonListener;

class OrderConfirmAdapterA implements DialogButtonListener{
    final PrintResultHandler host;

    OrderConfirmAdapterA(PrintResultHandler host){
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
