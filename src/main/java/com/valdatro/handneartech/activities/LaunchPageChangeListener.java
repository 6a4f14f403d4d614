/*
 * Page-change listener for the launch guide. For pages 0 to 3 it marks only that page's dot as
 * chosen and gives that page's close button a fresh CloseButtonListener. Reaching any page beyond
 * 3 ends the guide in the same way as a close button.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.PreferenceUtils;

class LaunchPageChangeListener implements ViewPager.OnPageChangeListener {

    final LaunchActivity activity;

    LaunchPageChangeListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // All four dots are reset first so that only the newly selected one ends up highlighted.
        activity.guideDot1.setImageResource(R.drawable.guide_dot);
        activity.guideDot2.setImageResource(R.drawable.guide_dot);
        activity.guideDot3.setImageResource(R.drawable.guide_dot);
        activity.guideDot4.setImageResource(R.drawable.guide_dot);
        // Records the index in the activity before branching, including for the final page.
        activity.currentPage = arg0;
        if (arg0 == 0) {
            activity.guideDot1.setImageResource(R.drawable.guide_dot_choosed);
            // A new listener is attached on each selection, replacing any listener the button had
            // before.
            activity.closeButton1.setOnClickListener(activity.new CloseButtonListener());

        } else if (arg0 == 1) {
            activity.guideDot2.setImageResource(R.drawable.guide_dot_choosed);
            activity.closeButton2.setOnClickListener(activity.new CloseButtonListener());

        } else if (arg0 == 2) {
            activity.guideDot3.setImageResource(R.drawable.guide_dot_choosed);
            activity.closeButton3.setOnClickListener(activity.new CloseButtonListener());
        } else if (arg0 == 3) {
            activity.guideDot4.setImageResource(R.drawable.guide_dot_choosed);
            activity.closeButton4.setOnClickListener(activity.new CloseButtonListener());
        } else if (arg0 > 3) {
            // Page index 4 is the transparent fifth page: swiping onto it closes the activity,
            // stores "first in" as false and opens LoginActivity.
            activity.finish();
            PreferenceUtils.getInstance().putBoolean("first in", false);
            Intent intent = new Intent(activity.activity,LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
