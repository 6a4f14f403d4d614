/*
 * Dismisses its dialog on click and does nothing else; the stored CommentListActivity reference is
 * never read here.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class CommentListDialogListener implements DialogInterface.OnClickListener {

	final CommentListActivity activity;

	CommentListDialogListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
