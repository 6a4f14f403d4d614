/*
 * Click listener that closes NewAppointmentManageActivity by calling finish(), which returns to
 * the screen below it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 返回：关闭界面
 */
class NewAppointmentFinishListener implements View.OnClickListener {
    final NewAppointmentManageActivity activity;

    NewAppointmentFinishListener(NewAppointmentManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
