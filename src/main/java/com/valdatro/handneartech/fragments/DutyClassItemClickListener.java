/*
 * Opens DutyClassDetailActivity for the tapped duty record and passes its hand-over id as the
 * HandOverID extra.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.activities.DutyClassDetailActivity;
class DutyClassItemClickListener implements AdapterView.OnItemClickListener {

	final DutyClassedFragment fragment;

	DutyClassItemClickListener(DutyClassedFragment target) {this.fragment = target;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), DutyClassDetailActivity.class);
		// dutyList is indexed by the adapter row id cast to int, not by position. In a ListView
		// with header views the position is offset, while the id comes from the adapter.
		intent.putExtra("HandOverID", fragment.dutyList.get((int) id).getHandOverId());
		fragment.getActivity().startActivity(intent);
	}
}
