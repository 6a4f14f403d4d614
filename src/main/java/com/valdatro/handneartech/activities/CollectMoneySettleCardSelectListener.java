/*
 * Turns the cards picked in the settle-card popup into one comma-joined string and asks the
 * activity's payRequester to settle them. It reaches the activity's shared printBuffer and loading
 * view through the owning confirm listener.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.SettleCardSelectPopup;

import java.util.ArrayList;

/**
 * 选择要结账的手牌：选中的手牌号以逗号连接后结账
 */
class CollectMoneySettleCardSelectListener implements SettleCardSelectPopup.ZoneFilterListener
{
    CollectMoneySettleCardSelectListener(CollectMoneyConfirmClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(ArrayList<ZoneFilterBean> lst)
    {
        // printBuffer belongs to the activity and is reused, so it is cleared first. Each name
        // keeps a trailing comma: picking A1 and B2 sends "A1,B2,".
        owner.activity.printBuffer.setLength(0);
        for (int i = 0; i < lst.size(); i++)
        {
            owner.activity.printBuffer.append(lst.get(i).getName() + ",");
        }
        if (NetworkUtils.checkNetWorkWithToast())
        {
            owner.activity.loadingView.setTransparentMode(2);
            owner.activity.loadingView.showLoading();
            owner.activity.payRequester.settleAcount(owner.activity.printBuffer.toString(), 1);
        }
    }

    final CollectMoneyConfirmClickListener owner;
}
