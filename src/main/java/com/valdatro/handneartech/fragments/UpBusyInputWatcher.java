/*
 * Keeps the busy-amount field to text that StringUtils.isOnlyPointNumber accepts, and recalculates
 * the fragment total after each edit.
 */
package com.valdatro.handneartech.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.handneartech.utils.StringUtils;

class UpBusyInputWatcher implements TextWatcher {

	final UnDutyClassFragment fragment;

	UpBusyInputWatcher(UnDutyClassFragment target) {this.fragment = target;}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int selectStart = fragment.upBusyId.getSelectionStart();
		int selectEnd = fragment.upBusyId.getSelectionEnd();
		// selectStart > 0 keeps the delete start at 0 or more; a rejected character before the
		// cursor is dropped.
		if (!StringUtils.isOnlyPointNumber(fragment.upBusyId.getText().toString())
				&& s.length() > 0 && selectStart > 0) {
			s.delete(selectStart - 1, selectEnd);
			// Resetting the text fires this watcher again, so the result is re-checked; the cursor
			// then moves to the end.
			fragment.upBusyId.setText(s);
			fragment.upBusyId.setSelection(s.length());
		}
		// The total is refreshed for every change, accepted or not.
		fragment.refreshTotal();
	}
}
