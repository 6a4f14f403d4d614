/*
 * Receives the card the user picked and turns its pay-type entries into the refund method list of
 * ReFundActivity. Each RefundItem becomes one unchecked NewPayMethodInfo, in the same order. It
 * carries the item's title, rest price, pay type id and rate, with its symbol used both as the
 * symbol and as the money type. The new list replaces the shown one through switchRefundWayList.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.RefundCardBean;
import com.valdatro.handneartech.ChoiceCallback;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.info.RefundInfo;

import java.util.ArrayList;

class RefundCardChoiceCallback implements ChoiceCallback {
    final ReFundActivity activity;

    RefundCardChoiceCallback(ReFundActivity holder) {
        this.activity = holder;
    }

    @Override
    public void callbackChoseResult(Object data) {
        // The data must be a RefundCardBean; otherwise the cast throws.
        RefundCardBean pickedCard = (RefundCardBean) data;

        ArrayList<NewPayMethodInfo> huiyuanrefeundways = new ArrayList<>();
        for (RefundInfo.RefundItem item : pickedCard.getPayTypeList()) {
            NewPayMethodInfo refundway = new NewPayMethodInfo();
            refundway.setIscheck(false);
            refundway.setPaytypetitle(item.getTitle());
            refundway.setMoneyType(item.getSymbol());
            refundway.setPayPrice(item.getRestPrice());
            refundway.setPaytypeid(item.getPayTypeID());
            refundway.setRate(item.getRate());
            refundway.setSymbol(item.getSymbol());

            huiyuanrefeundways.add(refundway);
        }

        activity.switchRefundWayList(huiyuanrefeundways);
    }
}
