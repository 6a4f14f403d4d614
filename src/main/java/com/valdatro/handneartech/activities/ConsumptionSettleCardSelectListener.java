/*
 * Rebuilds the activity's card-code buffer from the chosen filter items. When the network check
 * passes, it shows the loading view and asks settleHelper to settle with that string. The buffer
 * is rewritten even when the network check fails.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.SettleCardSelectPopup;

import java.util.ArrayList;

/**
 * 选择筛选项
 */
class ConsumptionSettleCardSelectListener implements SettleCardSelectPopup.ZoneFilterListener
{
    ConsumptionSettleCardSelectListener(ConsumptionActionListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(ArrayList<ZoneFilterBean> lst)
    {
        owner.owner.activity.cardCodeBuffer.setLength(0);
        for (int i = 0; i < lst.size(); i++)
        {
            // Each name gets a trailing comma, so names A and B give "A,B,"; an empty list leaves
            // the buffer empty.
            owner.owner.activity.cardCodeBuffer.append(lst.get(i).getName() + ",");
        }
        if (NetworkUtils.checkNetWorkWithToast())
        {
            owner.owner.activity.loadingView.setTransparentMode(2);
            owner.owner.activity.loadingView.showLoading();
            owner.owner.activity.settleHelper.settleAcount(owner.owner.activity.cardCodeBuffer.toString(),1);
        }
    }

    final ConsumptionActionListener owner;
}
