package com.valdatro.handneartech.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the box holds text and passes each change to the text callback.
 */
class EditTextWatcher implements TextWatcher {
	final CustomEdittext editText;

	EditTextWatcher(CustomEdittext editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		editText.setEditTextDrawable();
		if (editText.textCallback != null) {
			editText.textCallback.CallBackFunc(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
