/*
 * Touch listener that returns true for every event, so the view it is attached to takes every
 * touch and its own touch handling never runs.
 */
package com.valdatro.handneartech.activities;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final AllMomentActivity activity;

    TouchConsumeListener(AllMomentActivity holder){
        this.activity = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // 拦截掉触摸事件
    }
}
