/*
 * Touch listener that returns true for every event, so each touch is consumed by the view it is
 * attached to.
 */
package com.valdatro.handneartech.activities;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final MomentsActivity activity;

    ConsumeTouchListener(MomentsActivity momentsActivity) {
        activity = momentsActivity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
