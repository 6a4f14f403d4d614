/*
 * Maps the three radio buttons of a group to a sex code on one commodity: the first button sets
 * -1, the second 1 and the third 0. A checked id that matches none of them leaves the commodity
 * unchanged.
 */
package com.valdatro.handneartech.activities;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdatro.handneartech.bean.CommodityBean;

final class SexRadioListener implements RadioGroup.OnCheckedChangeListener {
  final RadioButton secondButton;
  final CommodityBean commodity;
  final RadioButton firstButton;
  final RadioButton thirdButton;
  final ReceptionistOrderDetailActivity activity;

  SexRadioListener(ReceptionistOrderDetailActivity activity, RadioButton firstButton,
      CommodityBean commodity, RadioButton secondButton, RadioButton thirdButton) {
    this.activity = activity;
    this.firstButton = firstButton;
    this.commodity = commodity;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
    // Buttons are matched by view id, so the three buttons need distinct ids.
    if (firstButton.getId() == i) {
      commodity.setSex(-1);
    } else if (secondButton.getId() == i) {
      commodity.setSex(1);
    } else if (thirdButton.getId() == i) {
      commodity.setSex(0);
    }
  }
}
