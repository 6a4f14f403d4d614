/*
 * Dialog button handler that dismisses the dialog and opens ReceptionistOrderDetailActivity,
 * passing the number of the room selected in RoomSearchActivity's adapter.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.handneartech.bean.RoomBean;

class RoomSearchDialogListener implements DialogInterface.OnClickListener {

    final RoomSearchActivity activity;

    RoomSearchDialogListener(RoomSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ReceptionistOrderDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance on the back stack, removes the
        // activities above it and delivers the intent to onNewIntent instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // When the selected position holds no item, the room_no extra is left out.
        if ((RoomBean) activity.adapter.getItem(activity.selectedPosition) != null) {
            intent.putExtra("room_no",((RoomBean) activity.adapter.getItem(activity.selectedPosition)).getRoom_no());
        }
        activity.startActivity(intent);
    }
}
