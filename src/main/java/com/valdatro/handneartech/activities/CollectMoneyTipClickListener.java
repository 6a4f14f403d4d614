/*
 * Click handler bound to one tip option: index is fixed at construction, and on each click the
 * TipListInfo at that position in list supplies the value passed to selectTip.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.info.TipListInfo;

import java.util.ArrayList;

class CollectMoneyTipClickListener implements View.OnClickListener {
    final CollectMoneyConsumptionDetailActivity activity;
    /**
     * Raw list: the element at index must be a TipListInfo, or the cast in onClick throws
     * ClassCastException; an index past the end throws IndexOutOfBoundsException.
     */
    final ArrayList list;
    final int index;
    CollectMoneyTipClickListener(CollectMoneyConsumptionDetailActivity activity, ArrayList list, int index){
        this.activity = activity;
        this.list = list;
        this.index = index;
    }
    @Override
    public void onClick(View view) {
        activity.selectTip(((TipListInfo)list.get(index)).getValue());
    }
}
