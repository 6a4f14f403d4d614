/*
 * Refreshes TechRankActivity's data only when the network check passes; otherwise nothing is
 * reloaded.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class TechRankReloadListener
		implements ReloadCallback
{
	final TechRankActivity activity;

	TechRankReloadListener(TechRankActivity paramTechRankActivity)
	{
		this.activity = paramTechRankActivity;
	}

	@Override
	public void reload() {
		if (!NetworkUtils.checkNetWorkWithToast())
			return;
		this.activity.RefreshData();
	}
}
