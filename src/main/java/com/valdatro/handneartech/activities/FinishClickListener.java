/*
 * Finishes CardConsumptionDetailsActivity whenever the attached view is clicked; the clicked view
 * itself is not inspected.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 返回：关闭界面
 */
class FinishClickListener implements View.OnClickListener {
    final CardConsumptionDetailsActivity activity;

    FinishClickListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
