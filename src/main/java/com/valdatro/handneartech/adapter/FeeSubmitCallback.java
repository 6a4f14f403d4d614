/*
 * Receives the result of the price selection dialog for one UpdownitemBean. It stores the fee on
 * the bean: from the typed text when no option was chosen, or from the chosen SelectItem's value
 * otherwise. It then asks the adapter's fragment to send the fee with RequestSetFee.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.SubmitCallback;
import com.valdatro.handneartech.utils.SelectItem;

import java.util.ArrayList;

/**
 * 价格选择的对话框回调
 */
class FeeSubmitCallback implements SubmitCallback {
    final UpOrDownClockAdapter owner;
    final UpdownitemBean       bean;
    final ArrayList            list;

    FeeSubmitCallback(UpOrDownClockAdapter upOrDownClockAdapter, UpdownitemBean itemBean, ArrayList priceLists) {
        owner = upOrDownClockAdapter;
        bean = itemBean;
        list = priceLists;
    }

    @Override public void handleSubmit(String editText, Object obj) {
        if (obj == null) {
            // The typed text must parse as an integer, for example "120" sets a fee of 120; other
            // text makes parseInt throw NumberFormatException.
            bean.setFee(Integer.parseInt(editText));
        } else {
            bean.setFee(((SelectItem) obj).getValue());
        }
        // The request goes out only when a price list was supplied and its first element is
        // non-null; the fee is set on the bean either way.
        if (list != null) {
            if ((SelectItem) list.get(0) != null) {
                owner.fragment.RequestSetFee(bean);
            }
        }
    }

    /**
     * Cancelling leaves the bean unchanged.
     */
    @Override public void handleCancel() {

    }
}
