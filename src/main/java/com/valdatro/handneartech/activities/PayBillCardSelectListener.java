/*
 * Item click handler for the card-choice popup on the bill payment screen. It acts only while
 * cardPopup is set: it dismisses the popup, shows the clicked TegetherCardListBean's card number
 * in cardNoEdit and keeps the same number in cardNo.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.TegetherCardListBean;

import java.util.ArrayList;

class PayBillCardSelectListener implements AdapterView.OnItemClickListener{
    final PayBillActivity activity;
    final ArrayList list;
    PayBillCardSelectListener(PayBillActivity activity, ArrayList list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(activity.cardPopup != null) {
            activity.cardPopup.dissmiss();
            // The position i indexes list directly, so list must hold the popup's items in display
            // order.
            activity.cardNoEdit.setText(((TegetherCardListBean)list.get(i)).getCardNo());
            activity.cardNo = ((TegetherCardListBean) list.get(i)).getCardNo();
        }
    }
}
