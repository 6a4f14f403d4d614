/*
 * Handles a tap on a card tile by opening CardConsumptionDetailsActivity from the adapter's
 * activity. The tapped card's number is passed as the "hand_card_no" extra.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.CardConsumptionDetailsActivity;
import com.valdatro.handneartech.bean.QueryCardBean;

class CardItemClickListener implements View.OnClickListener {
    final QueryCardAdapter adapter;
    final int position;

    CardItemClickListener(QueryCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(adapter.activity, CardConsumptionDetailsActivity.class);
        // The card is read from the adapter's current list at click time, using the position
        // captured when the row was bound. Replacing or clearing the list between bind and tap
        // changes which entry this reads.
        it.putExtra("hand_card_no", adapter.cards.get(position).getCardNum());
        adapter.activity.startActivity(it);
    }
}
