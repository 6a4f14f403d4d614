/*
 * Dialog button callback. The positive button calls RequestXuzhong with 0 and the services id of
 * the first selected commodity, so that list must not be empty. The negative button does nothing.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.DialogButtonListener;

class ProjectNoticeCallback implements DialogButtonListener
{
	final OrderSelectProjectActivity activity;
	final OrderSelectProjectActivity.ResponseHandler holder;

	ProjectNoticeCallback(OrderSelectProjectActivity.ResponseHandler c, OrderSelectProjectActivity a)
	{
		holder = c;
		activity = a;
	}
	@Override
	public void onPostBtnClick()
	{
		activity.RequestXuzhong(0,  activity.selectedCommodities.get(0).getServices_id());
	}
	@Override
	public void onNegitiveBtnClick()
	{
		
	}
}
