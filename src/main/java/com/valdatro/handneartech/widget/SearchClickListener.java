package com.valdatro.handneartech.widget;

import android.view.View;

/**
 * Searches the member cards for what the search box holds.
 */
class SearchClickListener implements View.OnClickListener {
	final MemberCardSearchPopup popup;

	SearchClickListener(MemberCardSearchPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		MemberCardSearchPopup.startSearch(popup, popup.keyNoEdit.getText().toString());
	}
}
