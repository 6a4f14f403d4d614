/*
 * Dialog button listener that deletes a locally stored moment. It removes the cache entry keyed by
 * the technician id as a string and the bean's local id, then drops the bean from the adapter and
 * redraws the list.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;

class DeleteMomentDialogListener implements DialogInterface.OnClickListener
{
	final AllMomentActivity activity;
	final NewMomentBean bean;

	DeleteMomentDialogListener(AllMomentActivity a, NewMomentBean b)
	{
		activity = a;
		bean = b;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		NewMomentsCachStroe.getInstance(AppLoader.getInstance()).removeCacheAtExt(AppLoader.getInstance(),
				String.valueOf(activity.technicianId), bean.getLocal_id());
		// List.remove(Object) drops the first equal element, and a bean not in the list leaves it
		// unchanged.
		activity.adapter.getDatas().remove(bean);
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}

}
