/*
 * Confirm handler that closes both the controller's confirmDialog and the builder dialog, then
 * sends message 1 to the handler of the controller's activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder;

class ConfirmDialogClickListener
		implements DialogInterface.OnClickListener
{
	final UnbindNoticeDialogListener controller;
	final AlertDialogBuilder dialog;

	ConfirmDialogClickListener(UnbindNoticeDialogListener paramUnbindNoticeDialogListener, AlertDialogBuilder paramAlertDialogBuilder)
	{
		this.controller = paramUnbindNoticeDialogListener;
		this.dialog = paramAlertDialogBuilder;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.controller.confirmDialog.dismiss();
		this.dialog.dismiss();
		// Sending a message defers the follow-up: it runs from the handler's queue after this
		// click callback returns.
		this.controller.activity.handler.sendEmptyMessage(1);
	}
}
