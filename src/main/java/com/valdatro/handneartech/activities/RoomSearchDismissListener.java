/*
 * Dialog button listener for RoomSearchActivity that only dismisses the dialog. The activity
 * reference is stored but not read on click.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class RoomSearchDismissListener implements DialogInterface.OnClickListener {
    final com.valdatro.handneartech.activities.RoomSearchActivity activity;

    RoomSearchDismissListener(com.valdatro.handneartech.activities.RoomSearchActivity roomsearchactivity)
    {
        activity = roomsearchactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
