package com.valdatro.handneartech.activities;

/**
 * Delayed second half of a room-type pick. It copies the picked type's name into the form, stores
 * the bean on the activity and closes the popup.
 */
class RoomTypeSelectRunnable implements Runnable {
    final RoomTypeClickListener holder;

    RoomTypeSelectRunnable(RoomTypeClickListener listener) {
        this.holder = listener;
    }

    /**
     * The activity's roomType is set from the same bean captured at click time, so a later click
     * does not change what this run applies.
     */
    public void run() {
        this.holder.adapter.popup.activity.roomTypeView.setText(this.holder.roomType.getRoom_type_name());
        this.holder.adapter.popup.activity.roomType = this.holder.roomType;
        this.holder.adapter.popup.dismiss();
    }
}
