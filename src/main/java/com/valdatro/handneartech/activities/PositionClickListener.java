/*
 * Click handler for one row: stores that row's position as the selected room on the popup's
 * activity, then makes the adapter redraw so the new selection shows.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	
	final AddAppointmentOnlyTechActivity.RoomChoosePopup.RoomListAdapter owner;
	final int position;
	
	PositionClickListener(AddAppointmentOnlyTechActivity.RoomChoosePopup.RoomListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.popup.activity.selectedRoomIndex = position;
		owner.notifyDataSetChanged();
	}
}
