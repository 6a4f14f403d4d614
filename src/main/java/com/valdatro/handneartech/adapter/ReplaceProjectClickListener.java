/*
 * Starts ProjReplaceableListActivity for the tapped CardConsumptionAdapter row, passing its hand
 * card number and order-service id, with request code 100 so the result comes back to the
 * adapter's activity.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.ProjReplaceableListActivity;

class ReplaceProjectClickListener implements View.OnClickListener {
    final int position;
    final CardConsumptionAdapter host;

    ReplaceProjectClickListener(CardConsumptionAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Taps that ClickUtils reports as a fast repeat are dropped, so one burst of taps opens
        // one screen.
        if (com.valdatro.handneartech.utils.ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(host.activity, ProjReplaceableListActivity.class);
        intent.putExtra("hand_card_no", host.consumptions.get(position).getHand_card_no());
        intent.putExtra("orderserviceid", host.consumptions.get(position).getOrderserviceid());
        host.activity.startActivityForResult(intent, 100);
    }
}
