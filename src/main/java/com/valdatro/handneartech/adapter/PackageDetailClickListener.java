/*
 * Opens PackageDetailActivity for one card consumption record. Its ids, name, price, card number,
 * is_handsel value and the whole bean go in as extras, and the activity is started for a result
 * from the host adapter's activity.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.PackageDetailActivity;
import com.valdatro.handneartech.bean.CardConsumpBean;

class PackageDetailClickListener implements View.OnClickListener {
    final CardConsumptionAdapter host;
    final CardConsumpBean card;

    PackageDetailClickListener(CardConsumptionAdapter consumptionAdapter, CardConsumpBean cardconsumpbean) {
        super();
        this.host = consumptionAdapter;
        this.card = cardconsumpbean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, PackageDetailActivity.class);
        intent.putExtra("ORDERCARDID", card.getOrdercardid());
        intent.putExtra("ORDERSERVICEID", card.getOrderserviceid());
        intent.putExtra("PROJ_NAME", card.getCommodity_name());
        intent.putExtra("PROJ_PRICE", card.getCommodity_price());
        intent.putExtra("HAND_CARD_NO", card.getHand_card_no());
        // Whether the cancel-package button is shown comes from the adapter-wide flag, not from
        // this card.
        intent.putExtra("IS_SHOW_CALCEN_PACKAGE_BTN", host.cancelPackageEnabled);
        intent.putExtra("is_handsel", card.getIs_handsel());
        intent.putExtra("bean", card);
        // Request code 100 lets the host activity's onActivityResult pick out the result of this
        // screen.
        host.activity.startActivityForResult(intent, 100);
    }
}
