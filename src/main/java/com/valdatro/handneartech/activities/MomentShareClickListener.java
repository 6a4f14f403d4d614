/*
 * Opens ShareDetailActivity for the moment shown on the moment info screen, passing the moment's
 * link address under the extra "link_addr".
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class MomentShareClickListener implements View.OnClickListener
{
	final MomentInfoActivity activity;
	MomentShareClickListener(MomentInfoActivity a)
	{
		activity = a;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, ShareDetailActivity.class);
		intent.putExtra("link_addr", activity.moment.getLink_addr());
		activity.startActivity(intent);
	}

}
