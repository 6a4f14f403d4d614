/*
 * Search callback that reads the text in the editText_search field of the activity's search view
 * and passes it to search. The query is whatever is typed at click time, and it may be empty.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.OnClickCallback;
import com.valdatro.handneartech.widget.CustomEdittext;

class RoomSearchClickListener implements OnClickCallback {
    final RoomSearchActivity activity;

    RoomSearchClickListener(RoomSearchActivity roomSearchActivity) {
       activity = roomSearchActivity;
    }

    public void onclick() {
        RoomSearchActivity roomsearchactivity = activity;
        String s = ((CustomEdittext) roomsearchactivity.getmSearchView().findViewById(R.id.editText_search)).getText().toString();
        roomsearchactivity.search(s);
    }
}
