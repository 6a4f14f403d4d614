/*
 * Moves the launch activity's view pager forward one page per click and keeps the activity's
 * shared currentPage field in step with the pager.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class BannerNextListener implements View.OnClickListener {
    final LaunchActivity activity;

    BannerNextListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Paging stops at index 4. A click on page 3 moves to 4, and later clicks do nothing. The
        // pre-increment stores the new index before the pager is sent to it.
        if (this.activity.currentPage < 4) {
            this.activity.viewPager.setCurrentItem(++this.activity.currentPage);
        }
    }
}
