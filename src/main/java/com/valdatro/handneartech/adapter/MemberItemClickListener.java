/*
 * Toggles single selection in the member card list. Tapping a checked card unchecks it, and
 * tapping an unchecked one unchecks every card before checking it. The adapter is then redrawn and
 * its check listener told whether a card is now selected.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.MemberListNewBean;

//会员卡点击事件
class MemberItemClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final int position;

    MemberItemClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {

        // A checked card being tapped again means the user is deselecting, so afterwards no card
        // is selected.
        if (adapter.list.get(position).isCheck()) {
            adapter.hasSelection = false;
            adapter.list.get(position).setCheck(false);
        } else {
            adapter.hasSelection = true;
            // Every card is cleared first so that at most one card is ever checked after a tap.
            for (int i = 0; i < adapter.list.size(); i++) {
                adapter.list.get(i).setCheck(false);
            }
            adapter.list.get(position).setCheck(true);
        }
        // Redrawing is needed because getView derives the selected style and the visible checkbox
        // panel from each bean's check flag.
        adapter.notifyDataSetChanged();
        if (adapter.checkListener != null) {
            adapter.checkListener.oncheck(adapter.hasSelection);
        }
    }
}
