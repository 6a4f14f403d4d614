package com.valdatro.handneartech.widget;

import android.view.View;

/**
 * A tap on the dimmed area under the zone grid closes it.
 */
class CoverClickListener implements View.OnClickListener {
	final ZoneFilterPopup popup;

	CoverClickListener(ZoneFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
