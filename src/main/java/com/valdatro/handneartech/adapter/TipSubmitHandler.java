/*
 * Turns a submitted tip into a one-entry tip list for the consumption row at the adapter's current
 * group and child positions. It passes that list to TipReadCallback, shows the loading view, and
 * then recalculates the price and count. groupPosition and childPosition must point at the row
 * being tipped before handleSubmit runs.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.PostTipListBean;
import com.valdatro.handneartech.SubmitCallback;
import com.valdatro.handneartech.utils.SelectItem;

import java.util.ArrayList;
import java.util.List;

class TipSubmitHandler implements SubmitCallback {
    final ConsumptionListAdapter adapter;

    TipSubmitHandler(ConsumptionListAdapter consumptionlistadapter) {
        adapter = consumptionlistadapter;

    }

    public void handleSubmit(String s, Object obj) {
        float f = 0.0F;
        // With no selected item, the typed text is parsed as a whole number, so text such as "1.5"
        // or "" throws NumberFormatException.
        if (obj == null) {
            f = Integer.parseInt(s);
        } else {
            f = ((SelectItem)obj).getValue();
        }
        List<PostTipListBean> arraylist = new ArrayList<>();
        PostTipListBean posttiplistbean = new PostTipListBean();
        posttiplistbean.setFee(f);
        posttiplistbean.setOrderserviceid(adapter.consumptionList.get(adapter.groupPosition).getOrderlist().get(adapter.childPosition).getOrderserviceid());
        posttiplistbean.setServicetitle(adapter.consumptionList.get(adapter.groupPosition).getOrderlist().get(adapter.childPosition).getServicetitle());
        arraylist.add(posttiplistbean);
        // The type is 1 only for ordertype 3 with id "0"; for example, ordertype 3 with id "7"
        // sends 2.
        int i = 2;
        if (adapter.selectedItem.getOrdertype() == 3 && adapter.selectedItem.getId().equals("0")) {
            i = 1;
        }
        adapter.TipReadCallback(arraylist, i);
        adapter.activity.runOnUiThread(new ShowLoadingTask(this));
        adapter.activity.calculatePriceAndNum();
    }

    public void handleCancel() {
    }
}
