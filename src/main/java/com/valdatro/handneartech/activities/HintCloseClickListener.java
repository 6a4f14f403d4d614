/*
 * Hides the position-choice hint banner and records in preferences that it should not be shown
 * again.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.utils.PreferenceUtils;

class HintCloseClickListener implements View.OnClickListener {

	final PositionSelectActivity activity;
	final RelativeLayout layout;

	HintCloseClickListener(PositionSelectActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// 设定不再显示此提示
		PreferenceUtils.getInstance().putBoolean(
				"HIND_HINT_OF_CHOOSE_POSITION", true);
		// GONE rather than INVISIBLE, so the banner also gives up its layout space.
		layout.setVisibility(View.GONE);
	}
}
