/*
 * Detects the soft keyboard appearing or hiding by comparing the window's visible frame with the
 * observed view's height on each global layout pass. It calls the SoftKeyboardListener only when
 * the result differs from the activity's isSoftKeyboardVisibled field, then stores the result
 * there, so repeat layouts in the same state stay silent.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.handneartech.SoftKeyboardListener;

class BaseSoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseSoftInputControlActivity activity;
    final View view;
    final SoftKeyboardListener listener;
    BaseSoftInputLayoutListener(BaseSoftInputControlActivity activity, View view, SoftKeyboardListener listener){
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //Get the visible size in screen
        view.getWindowVisibleDisplayFrame(r);
        // Example: a 2000-pixel view with an 1100-pixel visible frame gives 0.55, below 0.8, so
        // the keyboard counts as shown; a 1900-pixel frame gives 0.95, so it counts as hidden.
        double visibleHeightPercentage =  (double)(r.bottom - r.top) / (double)view.getHeight();
        boolean isSoftKeyboardVisibled = visibleHeightPercentage < 0.8d;
        if(isSoftKeyboardVisibled !=  activity.isSoftKeyboardVisibled)
            listener.onSoftKeyBoardVisible(isSoftKeyboardVisibled);
        // Written after the comparison so the next pass compares against this result.
        activity.isSoftKeyboardVisibled = isSoftKeyboardVisibled;
    }
}
