/*
 * Makes the refund card list single-choice. A tap clears the check flag on every card in the
 * adapter's list, sets it on the tapped card, passes that card to the adapter's ChoiceCallback if
 * one is set, and then redraws the list.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.RefundCardBean;

class RefundCardClickListener implements android.view.View.OnClickListener {

    private final RefundCardAdapter adapter;
    private final RefundCardBean card;

    RefundCardClickListener(RefundCardAdapter cardAdapter, RefundCardBean refundcardbean)
    {
        this.adapter = cardAdapter;
        this.card = refundcardbean;
    }

    public void onClick(View view)
    {
        int i = 0;
        int j = this.adapter.datas.size();
        // Loops over every card to clear its check; once i reaches the size, the tapped card is
        // checked, reported and the list is redrawn.
        do
        {
            if (i >= j)
            {
                card.setCheck(true);
                if (this.adapter.listener != null)
                {
                    this.adapter.listener.callbackChoseResult(card);
                }
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter.datas.get(i).setCheck(false);
            i++;
        } while (true);
    }
}
