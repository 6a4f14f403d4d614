/*
 * Receives a member row's check-state changes and mirrors them into the search popup. It stores
 * the flag in popup.checked and colors the confirm button blue when checked, gray otherwise.
 */
package com.valdatro.handneartech.widget;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MemberListAdapter;
import com.valdatro.handneartech.utils.CachedImageLoader;

class MemberCheckChangeListener implements MemberListAdapter.OnCheckListener {
    final MemberCardSearchPopup.SearchResultHandler handler;
    final MemberCardSearchPopup popup;

    MemberCheckChangeListener(MemberCardSearchPopup.SearchResultHandler handler, MemberCardSearchPopup popup) {
        this.handler = handler;
        this.popup = popup;
    }

    @Override
    public void oncheck(boolean check) {
        popup.checked = check;
        // The button color is the only visual cue of whether a row is currently checked.
        if (check) {
            popup.confirmButton.setTextColor(CachedImageLoader.GetColor(R.color.consumption_querry_blue));
        } else {
            popup.confirmButton.setTextColor(CachedImageLoader.GetColor(R.color.gray_font_color));
        }
    }
}
