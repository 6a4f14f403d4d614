package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.utils.PreferenceUtils;

class HintDismissListener implements View.OnClickListener {
	final ProjReplaceableListActivity activity;
	final RelativeLayout hintLayout;

	HintDismissListener(ProjReplaceableListActivity activity,
			RelativeLayout hintLayout) {
		this.activity = activity;
		this.hintLayout = hintLayout;
	}

	@Override
	public void onClick(View view) {
		// Records the dismissal under HIND_HINT_OF_CHANGE_PROJ, then hides the hint so that
		// it takes no space.
		PreferenceUtils.getInstance().putBoolean("HIND_HINT_OF_CHANGE_PROJ",	true);
		this.hintLayout.setVisibility(View.GONE);
	}
}
