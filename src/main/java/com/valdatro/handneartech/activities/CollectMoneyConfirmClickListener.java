/*
 * Starts settlement for the cards held in activity.items. It wraps each card code in a
 * ZoneFilterBean whose id is its list index and which starts unselected. One card settles at once.
 * Several cards open a SettleCardSelectPopup whose post-button listener takes over. No cards means
 * nothing happens.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.SettleCardSelectPopup;

import java.util.ArrayList;

class CollectMoneyConfirmClickListener implements View.OnClickListener {

    final CollectMoneySuccessActivity activity;

    CollectMoneyConfirmClickListener(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids run 0..n-1 in the order of activity.items, so an id maps straight back to its item.
        ArrayList<ZoneFilterBean> Zonedata = new ArrayList<>();
        for (int i = 0; i < activity.items.size(); i++) {
            ZoneFilterBean bean = new ZoneFilterBean(i, activity.items.get(i).getLcardcode(),
                    false);
            Zonedata.add(bean);
        }
        // With one card, for example code "A1", printBuffer ends up as "A1,": each code is
        // followed by a comma.
        if (Zonedata.size() == 1) {
            // printBuffer is shared activity state, so it is cleared first to drop codes left by
            // an earlier click.
            activity.printBuffer.setLength(0);
            for (int i = 0; i < Zonedata.size(); i++) {
                activity.printBuffer.append(Zonedata.get(i).getName() + ",");
            }
            // checkNetWorkWithToast gates the request; when it returns false, the loading view is
            // not shown and no settlement is sent.
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.loadingView.setTransparentMode(2);
                activity.loadingView.showLoading();
                activity.payRequester.settleAcount(activity.printBuffer.toString(), 1);
            }
        } else if (Zonedata.size() > 1) {
            // The popup is anchored to the container view and gets the whole bean list; its
            // listener holds this object to reach the activity.
            SettleCardSelectPopup menufilterPopup = new SettleCardSelectPopup(activity, activity
                    .findViewById(R.id.container),
                    Zonedata);
            menufilterPopup.setOnPostButtonClickLintener(new CollectMoneySettleCardSelectListener(this));
        }
    }
}
