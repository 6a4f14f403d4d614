/*
 * Positive-button handler for the paid-project notice built by UpOrDownReplaceProjClickListener;
 * the stored host is never read.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class ReplaceProjPaidNoticeDismissListener implements DialogInterface.OnClickListener  {
	
	final UpOrDownReplaceProjClickListener dialogHost;
	
	ReplaceProjPaidNoticeDismissListener(UpOrDownReplaceProjClickListener dialogHost)  {
		this.dialogHost = dialogHost;
	}  
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Dismisses the dialog whichever button was pressed.
		paramDialogInterface.dismiss();
		}
	}
