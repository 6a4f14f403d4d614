/*
 * Dialog button listener that submits the held moment through the activity's data loader, passing
 * 32, the technician id, an empty bitmap list and the activity's handler for the reply. It then
 * dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.valdatro.handneartech.bean.NewMomentBean;

import java.util.ArrayList;

class CommitMomentDialogListener implements DialogInterface.OnClickListener
{
	final AllMomentActivity activity;
	final NewMomentBean bean;

	CommitMomentDialogListener(AllMomentActivity a, NewMomentBean b)
	{
		activity = a;
		bean = b;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.dataLoader.commitMoment(32, activity.technicianId, bean, new ArrayList<Bitmap>(), activity.mHandler);
		dialog.dismiss();
	}

}
