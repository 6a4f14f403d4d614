/*
 * Click handler for the last guide page. It clears the fifth page's image, finishes the launch
 * activity, advances the pager, stores false under the "first in" preference key, and starts the
 * login screen.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.PreferenceUtils;

class GuideFinishClickListener implements View.OnClickListener {

    final LaunchActivity activity;

    GuideFinishClickListener(LaunchActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.pageImage5.setImageResource(R.drawable.guide_transparent);
		activity.finish();
		// currentPage is pre-incremented, so the activity's shared counter is updated before the
		// pager moves.
		activity.viewPager.setCurrentItem(++activity.currentPage);
		
		PreferenceUtils pref = PreferenceUtils.getInstance();
		pref.putBoolean("first in", false);

		// The activity is cast to BaseActivity to reach its activity field, which serves as the
		// Intent's context.
		Intent intent = new Intent(((BaseActivity) activity).activity,LoginActivity.class);
		activity.startActivity(intent);
	}
}
