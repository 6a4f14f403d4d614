/*
 * Implements the member card search popup's post-button callback by reloading the consumption list
 * through the adapter's activity requestDatas. The chosen item passed in is not used.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.widget.MemberCardSearchPopup;

class MemberPostClickHandler implements MemberCardSearchPopup.OnPostBtnClickListener {
    final ConsumptionListAdapter adapter;

    MemberPostClickHandler(ConsumptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onpostclick(MemberListNewBean item) {
        adapter.activity.requestDatas();
    }
}
