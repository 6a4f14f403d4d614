/*
 * Handles taps on room search results. The tapped position is always stored, and then the search
 * type decides what opens. For type 1, a room with status 5 is passed by id to a
 * RoomSearchActivity method, and any other room opens ReceptionistOrderDetailActivity with its
 * room_no. Type 3 opens SelfCallActivity with the room_no, and other types do nothing more.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.RoomBean;

class RoomSearchItemClickListener implements AdapterView.OnItemClickListener {
    final com.valdatro.handneartech.activities.RoomSearchActivity activity;

    RoomSearchItemClickListener(com.valdatro.handneartech.activities.RoomSearchActivity roomsearchactivity)
    {
        activity = roomsearchactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Recorded for every tap, even when the type matches no branch below.
        activity.selectedPosition = i;
        if(activity.type == 1)
            if(((RoomBean)activity.adapter.getItem((int)l)).getRoom_status() == 5)
            {
                RoomSearchActivity.access$1900(activity, ((RoomBean)activity.adapter.getItem((int)l)).getRoom_id());
            } else
            {
                Intent intent = new Intent(activity, ReceptionistOrderDetailActivity.class);
                intent.setFlags(0x24000000);
                // The null check guards only the room_no extra. The activity is started either
                // way.
                if((RoomBean)activity.adapter.getItem((int)l) != null)
                    intent.putExtra("room_no", ((RoomBean)activity.adapter.getItem((int)l)).getRoom_no());
                activity.startActivity(intent);
            }
        else
        if(activity.type == 3)
        {
            Intent intent = new Intent(activity, SelfCallActivity.class);
            intent.setFlags(0x24000000);
            if((RoomBean)activity.adapter.getItem((int)l) != null)
                intent.putExtra("room_no", ((RoomBean)activity.adapter.getItem((int)l)).getRoom_no());
            activity.startActivity(intent);
        }
    }
}
