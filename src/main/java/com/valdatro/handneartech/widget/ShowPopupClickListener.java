/*
 * Click handler that closes a CollectMoneyPopup and shows its DetailPopup in its place.
 */
package com.valdatro.handneartech.widget;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {

    final CollectMoneyPopup popup;

    ShowPopupClickListener(CollectMoneyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dissmiss();
        // The detail popup is built on first use and then reused, so detailData captured at
        // creation is not refreshed on later clicks.
        if (popup.detailPopup == null) {
            popup.detailPopup = new DetailPopup(popup.activity,
                    popup.detailData, popup);
        }
        popup.detailPopup.show();
    }
}
