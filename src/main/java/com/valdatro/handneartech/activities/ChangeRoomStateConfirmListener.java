/*
 * Confirm button of the room-state dialog. It closes the dialog, returns RESULT_OK to the caller
 * with the selected room's number as "room_no", and finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ChangeRoomStateConfirmListener implements DialogInterface.OnClickListener {

    final ChangeRoomStateActivity activity;

    ChangeRoomStateConfirmListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The intent is only a result carrier passed to setResult; ReceptionistOrderDetailActivity
        // is not started here.
        Intent intent = new Intent(activity, ReceptionistOrderDetailActivity.class);
        // A null entry at selectedIndex still gives RESULT_OK, just without the "room_no" extra.
        if (activity.rooms.get(activity.selectedIndex) != null)
            intent.putExtra("room_no", (activity.rooms.get(activity.selectedIndex))
                    .getRoom_no());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
