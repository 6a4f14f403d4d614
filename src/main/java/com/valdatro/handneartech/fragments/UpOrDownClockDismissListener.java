/*
 * Dialog button handler for UpOrDownClockFragment; its click only closes the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class UpOrDownClockDismissListener implements DialogInterface.OnClickListener {

	UpOrDownClockFragment fragment;

	UpOrDownClockDismissListener(UpOrDownClockFragment upOrDownClockFragment){
		this.fragment = upOrDownClockFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
