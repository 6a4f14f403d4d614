/*
 * Builds the collect-money popup inside the pay_by_proj_id layout, registers it as the activity's
 * callback and shows it. The entry_type extra from the launching intent is passed along,
 * defaulting to 0 when absent.
 */
package com.valdatro.handneartech.activities;

import android.widget.RelativeLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CollectMoneyPopup;

class PayByProjCreateTask implements Runnable {

    final PayByProjActivity activity;


    PayByProjCreateTask(PayByProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toolbarWidget = new CollectMoneyPopup(activity, (RelativeLayout) activity.findViewById(R.id.pay_by_proj_id), activity.getIntent().getIntExtra("entry_type", 0));
        // The popup is stored in toolbarWidget and registered before show is called.
        activity.RegisterCallback(activity.toolbarWidget);
        activity.toolbarWidget.show();
    }

}
