/*
 * Opens CallDealActivity for a tapped row of CallMessageFragment's list and passes that row's room
 * id as the room_id extra.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;

import com.valdatro.handneartech.activities.CallDealActivity;
import com.valdatro.handneartech.ItemClickListener;

class CallMessageItemClickListener implements ItemClickListener {

	final CallMessageFragment fragment;

	CallMessageItemClickListener(CallMessageFragment callMessageFragment){
		this.fragment = callMessageFragment;
	}

	@Override
	public void itemClick(int position) {
		fragment.adapter.getDatas().get(position);
		Intent intent = new Intent(fragment.getActivity(), CallDealActivity.class);
		// position indexes the adapter's current data list directly, so it must lie within that
		// list's bounds.
		intent.putExtra("room_id", fragment.adapter.getDatas().get(position).getRoomId());
		fragment.getActivity().startActivity(intent);
	}
}
