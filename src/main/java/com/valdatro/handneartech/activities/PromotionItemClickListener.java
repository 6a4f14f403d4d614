/*
 * Handles a tap on a promotion list item: it closes the promotion dialog, marks the tapped
 * promotion as checked, stores the list on PayBillActivity, writes a checked promotion's name into
 * the promotion_ed field, and then calls onPromotionSelected. The list is held as a raw ArrayList,
 * and each element is cast to PromotionItemBean when used.
 */
package com.valdatro.handneartech.activities;

import android.widget.EditText;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PromotionItemBean;
import com.valdatro.handneartech.ItemClickListener;

import java.util.ArrayList;

class PromotionItemClickListener implements ItemClickListener {
    final PayBillActivity activity;

    final ArrayList promotions;

    PromotionItemClickListener(PayBillActivity activity, ArrayList list) {
        this.activity = activity;
        promotions = list;
    }

    @Override
    public void itemClick(int position) {
        // The dialog is closed first, before the list is changed.
        activity.promotionDialog.dissmiss();
        ((PromotionItemBean) promotions.get(position)).setIsCheck(true);
        activity.promotionList = promotions;
        // Writes the name of the lowest-index checked entry and stops there; if an earlier item is
        // still checked from a previous tap, its name is shown rather than the tapped one.
        for (int i = 0; i < activity.promotionList.size(); i++) {
            if (activity.promotionList.get(i).getIsCheck()) {
                ((EditText) activity.rootView.findViewById(R.id.promotion_ed)).setText(activity.promotionList.get(i).getName());
                break;
            }
        }
        activity.onPromotionSelected();
    }
}
