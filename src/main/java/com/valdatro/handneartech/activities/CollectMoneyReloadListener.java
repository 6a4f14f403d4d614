/*
 * When reload is triggered, asks its CollectMoneySuccessActivity to request its data again, with
 * no network check of its own.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class CollectMoneyReloadListener
		implements ReloadCallback
{
	final CollectMoneySuccessActivity activity;

	CollectMoneyReloadListener(CollectMoneySuccessActivity paramCollectMoneySuccessActivity)
	{
		this.activity = paramCollectMoneySuccessActivity;

	}

	@Override
	public void reload() {
		activity.requestDatas();
	}
}
