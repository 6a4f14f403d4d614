package com.valdatro.handneartech.activities;

import android.text.Html;
import android.widget.CompoundButton;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommodityBean;

class ZendSelectCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ReceptionistOrderDetailActivity activity;
  final CommodityBean bean;

  ZendSelectCheckListener(ReceptionistOrderDetailActivity paramReceptionistOrderDetailActivity, CommodityBean paramCommodityBean)
  {
	  this.activity = paramReceptionistOrderDetailActivity;
	  this.bean = paramCommodityBean;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
  	// Checked maps to 1 and unchecked to 0. totalPrice is reset to 0 before the total is
  	// recomputed and shown with two decimals, e.g. 35.5 as 35.50.
  	this.bean.setIsZendSelect(paramBoolean ? 1 : 0);
	activity.totalPrice = 0;
	activity.totalText.setText(Html.fromHtml(String.format("<font color=\"#292929\">合计：</font>"+this.activity.getResources().getString(R.string.money_sign)+"%.2f", activity.computeTotal())));
  }
}
