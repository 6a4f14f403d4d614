/*
 * Moves the launch pager forward one page per click, up to page index 4; the pre-increment updates
 * currentPage and the pager together.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class LaunchNextPageListener implements View.OnClickListener {

    final LaunchActivity activity;
    LaunchNextPageListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.currentPage < 4){
            activity.viewPager.setCurrentItem(++activity.currentPage);
        }
    }
}
