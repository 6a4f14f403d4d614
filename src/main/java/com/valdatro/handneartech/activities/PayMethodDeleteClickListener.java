/*
 * Removes a pay method from the current selection when its swipe-menu delete is tapped. Entries
 * whose title contains the scan-code payment text are refused with an alert. For the others, the
 * entry is unchecked, its amount field is cleared, every list entry with the same pay type id is
 * unchecked, and the list, pay-way view and prices are refreshed.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.EditText;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.notice.crouton.CroutonHelper;
import com.valdatro.handneartech.notice.crouton.CroutonStyle;

class PayMethodDeleteClickListener implements View.OnClickListener {
    final PayMethodAdapter adapter;
    final NewPayMethodInfo info;
    final SwipeMenuLayout layout;
    final EditText text;

    PayMethodDeleteClickListener(PayMethodAdapter adapter, NewPayMethodInfo info, SwipeMenuLayout layout, EditText text) {
        this.adapter = adapter;
        this.info = info;
        this.layout = layout;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (info.getPaytypetitle().contains("扫码支付")) {
            CroutonHelper.cancelAllCroutons();
            CroutonHelper.makeText(adapter.activity, "该支付方式已收款，不能删除", CroutonStyle.ALERT, adapter.activity.hintLl).show();
        } else {
            layout.quickClose();
            // Only titles containing the Hong Kong dollar text also hide the conversion view.
            if (info.getPaytypetitle().contains("港币")) {
                adapter.activity.mConvertTv.setVisibility(View.GONE);
            }
            layout.smoothClose();
            info.setIscheck(false);
            text.setText("");
            info.setIscheck(false);
            for (NewPayMethodInfo attribute : adapter.activity.payMethods) {
                if (attribute.getPaytypeid() == info.getPaytypeid()) {
                    attribute.setIscheck(false);
                }
            }
            adapter.activity.payMethodAdapter.notifyDataSetChanged();
            adapter.activity.mPayWayListView.updateUI();
            // Prices are recomputed last, after all selection flags have been cleared.
            adapter.activity.updatePriceViews();
        }
    }
}
