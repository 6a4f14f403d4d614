/*
 * Consumes group clicks on an expandable list so groups neither expand nor collapse on tap.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.ExpandableListView;

class CollectMoneyGroupClickListener implements
		ExpandableListView.OnGroupClickListener {
	final CollectMoneySuccessActivity activity;

	CollectMoneyGroupClickListener(
			CollectMoneySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true marks the click handled, which skips the default toggle.
		return true;
	}

}
