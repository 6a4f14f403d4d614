/*
 * Handles the option chosen in the refund and checkout popup, reaching the consumption detail
 * activity through the owning click listener. Choice 1 opens the refund screen for the first
 * consumption's card. Any other choice gathers the card codes of all consumptions. With exactly
 * one card it settles at once; with several it opens a card selection popup.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.ZoneFilterPopup;
import com.valdatro.handneartech.widget.SettleCardSelectPopup;

import java.util.ArrayList;

/**
 * 退款结账点击事件
 */
class ConsumptionActionListener implements ZoneFilterPopup.OnBtnClickListener
{
    ConsumptionActionListener(ShowFilterClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onBtnclick(int i)
    {
        //1为退款，其余为结账
        if (i == 1)
        {
            // With an empty consumption list the refund choice does nothing.
            if (owner.activity.consumptionList.size() > 0)
            {
                Intent refund_intent = new Intent(owner.activity, ReFundActivity.class);
                // Only the first entry's card id is passed, under the key HANDNO.
                refund_intent.putExtra("HANDNO", owner.activity.consumptionList.get(0).getLcardcodeId());
                owner.activity.startActivity(refund_intent);
            }

        }
        else
        {
            ArrayList<ZoneFilterBean> lst = new ArrayList<>();
            for (int index = 0; index < owner.activity.consumptionList.size(); index++)
            {
                lst.add(new ZoneFilterBean(index, owner.activity.consumptionList.get(index).getLcardcode(), false));
            }
            if (lst.size() == 1)
            {
                // Cleared first so codes from an earlier checkout are not carried over; with one
                // card the buffer ends up as that single code followed by a comma.
                owner.activity.cardCodeBuffer.setLength(0);
                for (int j = 0; j < lst.size(); j++)
                {
                    owner.activity.cardCodeBuffer.append(lst.get(j).getName() + ",");
                }
                // Settlement starts only when the network check passes; otherwise the loading view
                // is not shown.
                if (NetworkUtils.checkNetWorkWithToast())
                {
                    owner.activity.loadingView.setTransparentMode(2);
                    owner.activity.loadingView.showLoading();
                    owner.activity.settleHelper.settleAcount(owner.activity.cardCodeBuffer.toString(),1);
                }
            }
            else if (lst.size() > 1)
            {
                //弹出筛选框
                new SettleCardSelectPopup(owner.activity, owner.activity.findViewById(R.id.main), lst).setOnPostButtonClickLintener(new ConsumptionSettleCardSelectListener(this));
            }
        }
    }

    final ShowFilterClickListener owner;
}
