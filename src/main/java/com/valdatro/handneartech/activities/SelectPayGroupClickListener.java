/*
 * Handles a tap on a pay-method group header. It resets the amount labels, unchecks and collapses
 * every group and its rows, then checks the tapped group. Type 0 disables the confirm button and
 * opens the member card dialog, leaving the row choice to MethodChildClickListener. Other types
 * copy the group's fields into payInfo, expand the group only when it has no pay url, and enable
 * the confirm button.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.StringUtils;

class SelectPayGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final SelectPayMethodActivity activity;

	SelectPayGroupClickListener(SelectPayMethodActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id)
	{
		// Clears the flag MethodChildClickListener sets for a chosen type-0 row, because any group
		// tap starts the choice over.
		activity.loaded = false;

		// The labels go back to the order totals until a row is picked. For example, cast 100 and
		// free 15 show 85 payable and 15 off.
		activity.realMoneyView.setText("应付金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat2, activity.selectedPayInfo.getCastMoney() - activity.selectedPayInfo.getFreeMoney()));
		activity.freeMoneyView.setText("优惠金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat, activity.selectedPayInfo.getFreeMoney()));
		activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3,
				activity.selectedPayInfo.getCastMoney() - activity.selectedPayInfo.getFreeMoney()));

		// With no groups nothing below runs, so the tap only resets the labels.
		if (activity.groupList != null && activity.groupList.size() > 0)
		{
			for (int i = 0; i < activity.groupList.size(); i++)
			{
				activity.groupList.get(i).setCheck(false);
				for (int j = 0; j < activity.childList.get(i).size(); j++)
				{
					if (activity.childList.get(i) == null)
					{
						continue;
					}
					activity.childList.get(i).get(j).setCheck(false);
				}
				activity.memberListView.collapseGroup(i);
			}
			activity.adapter.setmCurrentExpande(groupPosition);
			if (activity.groupList.get(groupPosition).getType() == 0)
			{
				activity.groupList.get(groupPosition).setCheck(true);
				activity.adapter.notifyDataSetChanged();
				activity.okButton.setEnabled(false);

				activity.showMemberCardDialog();

			}
			else
			{
				if (StringUtils.isEmpty(activity.groupList.get(groupPosition).getPay_url()))
				{
					activity.groupList.get(groupPosition).setCheck(true);
					activity.memberListView.expandGroup(groupPosition);
				}
				else
				{
					activity.groupList.get(groupPosition).setCheck(true);
				}
				activity.payInfo.setPayId(activity.groupList.get(groupPosition).getType());
				activity.payInfo.setRate(activity.groupList.get(groupPosition).getRate());
				activity.payInfo.setSymbol(activity.groupList.get(groupPosition).getSymbol());
				activity.payInfo.setTypeName(activity.groupList.get(groupPosition).getTypeName());
				activity.payInfo.setPay_url(activity.groupList.get(groupPosition).getPay_url());
				activity.payInfo.setTitle(activity.groupList.get(groupPosition).getName());

				if (activity.childList != null && activity.childList.get(groupPosition) != null
						&& activity.childList.get(groupPosition).size() > 0)
				{
					// The real money comes from the group's first row as free money times rate;
					// for example, 50 and 0.9 give 45. With no rows, payInfo keeps its earlier
					// real money.
					activity.payInfo.setRealMoney(activity.childList.get(groupPosition).get(0).getFree_money()
							* activity.childList.get(groupPosition).get(0).getRate());
				}

				// The member number is blanked so a card number from an earlier row choice does
				// not carry over.
				activity.payInfo.setMember_no("");
				activity.adapter.notifyDataSetChanged();
				activity.okButton.setEnabled(true);

			}
		}
		// Returning true consumes the click, so the list does not toggle the group itself. Any
		// expansion happens only through expandGroup above.
		return true;
	}

}
