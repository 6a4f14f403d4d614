package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {
	final TipActivity activity;

   SearchKeyBlocker(TipActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		// Returning true consumes the search key, and every other key passes through.
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
