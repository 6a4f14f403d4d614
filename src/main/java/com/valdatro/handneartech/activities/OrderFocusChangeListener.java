/*
 * Focus listener that requests position and room data when the watched field loses focus. The
 * request is skipped while the order detail activity is submitting, and gaining focus never
 * triggers it.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 控件失去焦点时请求位置和房间
 */
class OrderFocusChangeListener implements View.OnFocusChangeListener
{
    OrderFocusChangeListener(ReceptionistOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            if (!activity.submitting)
            {
                activity.RequsetPositonAndRoom();
            }
        }
    }

    final ReceptionistOrderDetailActivity activity;
}
