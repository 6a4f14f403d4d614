/*
 * Dialog button handler that only dismisses its dialog; it is constructed with a
 * CancelDownclockListener owner.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final CancelDownclockListener owner;
	
	DismissClickListener(CancelDownclockListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
}
