package com.valdatro.handneartech.activities;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final OrderSuccessActivity activity;

    FinishClickListener3(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
