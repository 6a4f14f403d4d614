/*
 * Click handler for one zone cell. It closes the popup first, then reports the zone's id to the
 * popup's listener if one is set.
 */
package com.valdatro.handneartech.widget;

import android.view.View;

import com.valdatro.handneartech.bean.ZoneFilterBean;

class ZoneFilterClickListener implements View.OnClickListener {
    final ZoneFilterPopup.ZoneFilterAdapter adapter;
    final ZoneFilterBean bean;

    ZoneFilterClickListener(ZoneFilterPopup.ZoneFilterAdapter adapter, ZoneFilterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        adapter.popup.dismiss();
        if (adapter.popup.listener != null) {
            adapter.popup.listener.onBtnclick(bean.getId());
        }
    }
}
