/*
 * Click listener whose only action is to dismiss the member card search popup.
 */
package com.valdatro.handneartech.widget;

import android.view.View;

/**
 * Closes the member card search.
 */
class CloseClickListener implements View.OnClickListener {
	final MemberCardSearchPopup popup;

	CloseClickListener(MemberCardSearchPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
