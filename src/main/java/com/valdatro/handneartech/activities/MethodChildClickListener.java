/*
 * Handles a tap on a payment option row inside a pay-method group. It makes the tapped row the
 * checked one in its group and copies the row's card number, balance, real money, password flag
 * and score, plus the group's type, into the shared payInfo. It then enables the confirm button
 * and rewrites the three amount labels. For group type 0 the amounts come from the tapped row; for
 * other types they come from selectedPayInfo.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.StringUtils;

class MethodChildClickListener implements ExpandableListView.OnChildClickListener
{
	final SelectPayMethodActivity activity;
	
	MethodChildClickListener(SelectPayMethodActivity a )
	{
		activity = a;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) 
	{
		// Every row in the tapped group is unchecked first, so after the next step exactly one row
		// in that group is checked. Rows in other groups keep their state.
		for (int i = 0; i < activity.childList.get(groupPosition).size(); i++) 
		{
			activity.childList.get(groupPosition).get(i).setCheck(false);
		}
		activity.childList.get(groupPosition).get(childPosition).setCheck(true);
		activity.adapter.notifyDataSetChanged();
		
		activity.payInfo.setPayId(activity.groupList.get(groupPosition).getType());
		activity.payInfo.setMember_no(activity.childList.get(groupPosition).get(childPosition).getCard_num());
		activity.payInfo.setBalance(activity.childList.get(groupPosition).get(childPosition).getFree_money());
		activity.payInfo.setRealMoney(activity.childList.get(groupPosition).get(childPosition).getReal_money());
		activity.payInfo.setIsNeedPwd(activity.childList.get(groupPosition).get(childPosition).getIsNeedPwd());
		activity.payInfo.setScore(activity.childList.get(groupPosition).get(childPosition).getScore());
		activity.okButton.setEnabled(true);
		
		if (activity.groupList.get(groupPosition).getType() == 0)
		{
			// For type 0 the discount is the order's cast money minus this row's real money, and
			// the payable amount is the row's real money. For example, cast 100 and real 80 show
			// 20 off and 80 payable.
			activity.freeMoneyView.setText("优惠金额："+StringUtils.getStringForHtml(R.string.money_fomat, activity.selectedPayInfo.getCastMoney()-activity.childList.get(groupPosition).get(childPosition).getReal_money()));
			activity.realMoneyView.setText("应付金额："+StringUtils.getStringForHtml(R.string.money_fomat2, activity.childList.get(groupPosition).get(childPosition).getReal_money()));
			
			activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, activity.childList.get(groupPosition).get(childPosition).getReal_money()));
			// Records that a type-0 row has been chosen. SelectPayGroupClickListener sets this
			// back to false on any group tap.
			activity.loaded = true;

		}
		else
		{
			// Other types ignore the row's amounts here and show cast money minus
			// selectedPayInfo's free money. For example, 100 and 15 show 85 payable and 15 off.
			activity.realMoneyView.setText("应付金额："+StringUtils.getStringForHtml(R.string.money_fomat2, activity.selectedPayInfo.getCastMoney()-activity.selectedPayInfo.getFreeMoney()));
			activity.freeMoneyView.setText("优惠金额："+StringUtils.getStringForHtml(R.string.money_fomat, activity.selectedPayInfo.getFreeMoney()));
			
			activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, activity.selectedPayInfo.getCastMoney()-activity.selectedPayInfo.getFreeMoney()));
		}
	
		// Returning true tells the ExpandableListView the click is handled.
		return true;
	}
	
}
