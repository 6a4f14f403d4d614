/*
 * Item click listener that reports the CheckTypeDialog entry at the tapped position.
 */
package com.valdatro.handneartech.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the verification method picked in CheckTypeDialog to its callback.
 */
class CheckTypeItemClickListener implements AdapterView.OnItemClickListener {
	final CheckTypeDialog dialog;

	CheckTypeItemClickListener(CheckTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.callback != null) {
			// Position indexes dialog.items, so the list's rows must follow the same order as
			// items.
			dialog.callback.clickItem(dialog.items.get(position));
		}
	}
}
