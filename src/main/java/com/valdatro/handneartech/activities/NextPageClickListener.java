/*
 * Moves LaunchActivity's pager forward one page per click, updating the shared currentPage field
 * and stopping at index 4.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final LaunchActivity activity;

    NextPageClickListener(LaunchActivity who) {
        activity = who;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage < 4) {
            // Pre-increment stores the new index before it is used: from page 2, currentPage
            // becomes 3 and the pager shows item 3.
            activity.viewPager.setCurrentItem(++activity.currentPage);
        }
    }
}
