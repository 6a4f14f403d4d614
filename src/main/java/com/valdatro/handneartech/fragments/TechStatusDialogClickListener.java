/*
 * Positive-button listener for the notice that TechStatusHandler shows. It dismisses that dialog,
 * then sends message 1 to the fragment's unusedHandler.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog;

class TechStatusDialogClickListener implements DialogInterface.OnClickListener {

	final TechStatusHandler owner;

	final CommonDialog.AlertDialogBuilder dialog;

	TechStatusDialogClickListener(TechStatusHandler target, CommonDialog.AlertDialogBuilder dialog) {this.owner = target;
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog1, int which) {
		// Dismisses the builder held at construction, not the dialog1 argument.
		dialog.dismiss();
		owner.fragment.unusedHandler.sendEmptyMessage(1);

	}
}
