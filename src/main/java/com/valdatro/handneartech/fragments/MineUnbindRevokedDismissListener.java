/*
 * Closes the dialog through the AlertDialogBuilder it was given, not through the DialogInterface
 * passed to onClick. The unbind handler is stored alongside the builder.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder;

class MineUnbindRevokedDismissListener implements DialogInterface.OnClickListener {
	final UnbindResultHandler unbindHandler;
	final AlertDialogBuilder dialog;

	MineUnbindRevokedDismissListener(UnbindResultHandler unbindHandler, AlertDialogBuilder dialog) {
		this.unbindHandler = unbindHandler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
