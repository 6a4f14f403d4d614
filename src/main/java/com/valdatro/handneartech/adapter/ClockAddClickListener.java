/*
 * Handles a click by passing the host adapter's item at the stored index to the fragment's
 * RequestAddCast, but only when that fragment is an UpOrDownClockFragment.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.fragments.UpOrDownClockFragment;

class ClockAddClickListener implements View.OnClickListener
{
	final UpOrDownClockAdapter host;
	final int index;

	ClockAddClickListener(UpOrDownClockAdapter host, int paramInt)
	{
		
		this.host = host;
		this.index = paramInt;
	}

	@Override
	public void onClick(View view) {
		if ((host.fragment instanceof UpOrDownClockFragment))
		{
			host.fragment.RequestAddCast((host.items.get(this.index)));
		}
	}
}
