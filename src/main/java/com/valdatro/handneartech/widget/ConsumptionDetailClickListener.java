/*
 * Click handler for a CollectMoneyPopup view. When the popup's type is 0 it finishes the hosting
 * activity; for any other type it opens CollectMoneyConsumptionDetailActivity.
 */
package com.valdatro.handneartech.widget;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;

class ConsumptionDetailClickListener implements View.OnClickListener {

    final CollectMoneyPopup popup;

    ConsumptionDetailClickListener(CollectMoneyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.type == 0) {
            popup.activity.finish();
        } else {
            Intent intent = new Intent(popup.activity,
                    CollectMoneyConsumptionDetailActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing detail activity in the task and removes
            // the activities above it, so no second copy is stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            popup.activity.startActivity(intent);
        }
    }
}
