/*
 * Opens the technician picker for an order's service when the clicked item is a commodity. It
 * passes the service's id and name and expects the result under the activity's
 * requestCodeSelectTech.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.bean.CommodityBean;

class OrderTechClickListener implements View.OnClickListener {
    final ReceptionistOrderDetailActivity activity;
    final Object item;

    OrderTechClickListener(ReceptionistOrderDetailActivity receptionistOrderDetailActivity, Object obj) {
        this.activity = receptionistOrderDetailActivity;
        this.item = obj;
    }

    @Override
    public void onClick(View v) {
        if (this.item instanceof CommodityBean) {
            CommodityBean bean = null;
            // The loop does not stop at a match, so the last commodity with is_need 1 wins: for
            // is_need values 0, 1, 1 the bean is the one at index 2.
            for (int i = 0; i < this.activity.commodities.size(); i++) {
                if (this.activity.commodities.get(i).getIs_need() == 1) {
                    bean = this.activity.commodities.get(i);
                }
            }
            if (bean == null) {
                // When no commodity has is_need 1, the click does nothing.
                return;
            }
            Intent justTech = new Intent(this.activity, OrderSelectTechActivity.class);
            justTech.putExtra("KEY_SERVICES_ID", bean.getCommodity_id());
            justTech.putExtra("KEY_SERVICES_NAME", bean.getServices_name());
            this.activity.startActivityForResult(justTech, this.activity.requestCodeSelectTech);
        }
    }
}
