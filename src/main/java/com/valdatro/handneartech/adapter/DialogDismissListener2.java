package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener  {
	
	final ReplaceProjectClickListener2 dialogHost;
	
	DialogDismissListener2(ReplaceProjectClickListener2 dialogHost)  {
		this.dialogHost = dialogHost;
	}  
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Dismisses the dialog whichever button was pressed.
		paramDialogInterface.dismiss();
		}
	}
