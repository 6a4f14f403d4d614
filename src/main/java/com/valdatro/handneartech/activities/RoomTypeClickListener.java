package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.bean.RoomTypeBean;

/**
 * Click on one room type in the room-type popup. It records the chosen index, redraws the list,
 * then applies the choice and closes the popup 200 ms later through RoomTypeSelectRunnable.
 */
class RoomTypeClickListener implements View.OnClickListener {
    final int position;
    final com.valdatro.handneartech.activities.VerrifyAppointmentActivity.RoomTypePopup.RoomTypeAdapter adapter;
    final RoomTypeBean roomType;

    RoomTypeClickListener(com.valdatro.handneartech.activities.VerrifyAppointmentActivity.RoomTypePopup.RoomTypeAdapter adapter, int position, RoomTypeBean roomType) {
        this.adapter = adapter;
        this.position = position;
        this.roomType = roomType;
    }

    public void onClick(View view) {
        // Setting selectedRoomIndex before notifyDataSetChanged lets the adapter redraw with the
        // new row marked.
        this.adapter.popup.activity.selectedRoomIndex = this.position;
        this.adapter.notifyDataSetChanged();
        // The 200 ms delay keeps the popup open long enough to show the updated selection before
        // it is dismissed.
        this.adapter.popup.activity.roomsLayout.postDelayed(new RoomTypeSelectRunnable(this), 200L);
    }
}
