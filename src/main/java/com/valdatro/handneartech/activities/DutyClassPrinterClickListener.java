/*
 * Click handler that asks the activity's requestHelper for the current printer info, the first
 * step of the flow that DutyClassPrintCallback continues.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class DutyClassPrinterClickListener implements View.OnClickListener {

    final DutyClassDetailActivity activity;

    DutyClassPrinterClickListener(DutyClassDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestHelper.getPrinterInfo(false);
    }
}
