/*
 * Copies the posted member's pay-off and member-price flags into PayBillActivity, loads that
 * member's info by id, and records the member as selected.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.widget.MemberCardSearchPopup.OnPostBtnClickListener;

class MemberPostClickAdapter
		implements OnPostBtnClickListener
{
	final PayBillActivity activity;

	MemberPostClickAdapter(PayBillActivity paramPayBillActivity)
	{
		this.activity = paramPayBillActivity;
	}

	@Override
	public void onpostclick(MemberListNewBean paramMemberListNewBean)
	{
		// Only the value 1 counts as true; 0 or any other number gives false.
		this.activity.memberPayOff = (paramMemberListNewBean.getMemberPayOff() == 1);
		this.activity.memberPrice = (paramMemberListNewBean.getMemberPrice() == 1);

		this.activity.loadMemberInfo(paramMemberListNewBean.getMemberId());
		this.activity.selectedMember = paramMemberListNewBean;
	}
}
