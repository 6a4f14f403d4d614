/*
 * Shows the operation child view while the button is checked and sets it to GONE when unchecked.
 */
package com.valdatro.handneartech.fragments;

import android.view.View;
import android.widget.CompoundButton;

class OperationVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final UnDutyClassFragment fragment;

	OperationVisibilityListener(UnDutyClassFragment target) {this.fragment = target;}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.operationChildId.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
			fragment.operationChildId.setVisibility(View.GONE);
		}
	}
}
