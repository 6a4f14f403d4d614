/*
 * Global layout listener for the main screen that reads the observed view's current width and
 * height on each layout pass.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.view.ViewTreeObserver;

class MainActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;
    final View view;
    MainActivityLayoutListener(MainActivity activity, View view){
        this.activity=activity;
        this.view = view;
    }
    @Override
    public void onGlobalLayout() {
        int width = view.getWidth();
        int height = view.getHeight();
    }
}
