package com.valdatro.handneartech.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the focus in the search box and brings up the keyboard, a moment after the popup opens.
 */
class ShowKeyboardRunnable implements Runnable {
	final MemberCardSearchPopup popup;

	ShowKeyboardRunnable(MemberCardSearchPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.keyNoEdit == null) {
			return;
		}
		popup.keyNoEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) popup.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(popup.keyNoEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
