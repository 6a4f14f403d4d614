/*
 * Each instance keeps one completed clock record and, on tap, opens the consumption detail screen
 * for that record's hand card number, started through the adapter's extra host.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.info.CompletedUpDownClockInfo;

/**
 * 结账：打开该手牌的消费明细去收款
 */
class PayClickListener implements View.OnClickListener {
    final OfflineOrderAdapter adapter;
    final CompletedUpDownClockInfo info;

    PayClickListener(OfflineOrderAdapter adapter, CompletedUpDownClockInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Returns without building an intent when the host or its activity is missing.
        if (adapter.extra == null || adapter.extra.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(adapter.extra.getActivity(), CollectMoneyConsumptionDetailActivity.class);
        intent.putExtra("hand_card_no", info.getHand_card_no());
        adapter.extra.startActivity(intent);
    }
}
