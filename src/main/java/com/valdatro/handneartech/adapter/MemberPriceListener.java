/*
 * Mirrors a checkbox into the member-price flag of one MemberListAdapter entry, stored as 1 when
 * checked and 0 when unchecked.
 */
package com.valdatro.handneartech.adapter;

import android.widget.CompoundButton;

class MemberPriceListener implements CompoundButton.OnCheckedChangeListener {
    final MemberListAdapter owner;
    final int position;

    MemberPriceListener(MemberListAdapter memberListAdapter, int i) {
        owner = memberListAdapter;
        position = i;
    }

    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The entry is looked up in owner.list at change time by the position fixed at
        // construction.
        owner.list.get(position).setMemberPrice(b ? 1 : 0);
    }
}
