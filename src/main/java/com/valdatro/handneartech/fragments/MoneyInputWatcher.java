/*
 * Keeps the money field to text that StringUtils.isOnlyPointNumber accepts, and recalculates the
 * fragment total after every edit.
 */
package com.valdatro.handneartech.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.handneartech.utils.StringUtils;

class MoneyInputWatcher implements TextWatcher {

	final UnDutyClassFragment fragment;

	MoneyInputWatcher(UnDutyClassFragment target) {this.fragment = target;}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		int selectStart = fragment.currentMoneyEdId.getSelectionStart();
		int selectEnd = fragment.currentMoneyEdId.getSelectionEnd();
		// On rejected text, the character before the cursor is removed, up to selectEnd;
		// selectStart > 0 keeps the delete start from becoming -1.
		if (!StringUtils.isOnlyPointNumber(fragment.currentMoneyEdId.getText().toString()) && s.length() > 0 && selectStart > 0) {
			s.delete(selectStart - 1, selectEnd);
			// setText fires this watcher again, so the shortened text is checked once more.
			fragment.currentMoneyEdId.setText(s);
			fragment.currentMoneyEdId.setSelection(s.length());
		}
		// Runs on every change, including rejected ones.
		fragment.refreshTotal();
	}
}
