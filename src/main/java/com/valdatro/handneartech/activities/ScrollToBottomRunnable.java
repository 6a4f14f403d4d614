/*
 * Runnable that scrolls the held ScrollView to its bottom each time it runs.
 */
package com.valdatro.handneartech.activities;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {

    final ScrollView view;

    ScrollToBottomRunnable(ScrollView view){
        this.view = view;
    }
    @Override
    public void run() {
        view.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
