/*
 * Reads and writes ChangeRoomStateActivity's fields directly. It uses rooms for the tapped entry,
 * selectedIndex to remember it, handler and loadingView for the record request, roomStates to
 * build the dialog, and entryType to choose the branch. The state change itself is left to
 * requestChangeRoomState.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.RoomBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.constants.RoomStatus;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 留房中的房间先查留房记录（type 100，确认后入单）；其他房间在房态看板（entry_type 0）选择新的房态，
 * 选择房间时直接带回房号
 */
class ChangeRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeRoomStateActivity activity;

    ChangeRoomItemClickListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the rooms list are ignored before anything is indexed.
        if (position < 0 || position >= activity.rooms.size()) {
            return;
        }
        // Stored for every valid tap, whichever branch follows.
        activity.selectedIndex = position;
        final RoomBean room = activity.rooms.get(position);
        if (room.getRoom_status() == RoomStatus.PREORDER.getValue()) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showLoading();
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("roomid", room.getRoom_id());
                // The type is set on the shared handler before the request is sent, so the reply
                // is tagged 100.
                activity.handler.setCurrentType(100);
                HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/getroompre.aspx",
                        param, activity.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            } else {
                // With no network, no request is made and the loading view shows its error.
                activity.loadingView.showError();
            }
        } else if (activity.entryType == 0) {
            // 更改房态：选择 RoomStatus 中的一种房态，更改结果由 handler 的 case 8 处理
            final ArrayList<ZoneFilterBean> states = new ArrayList<ZoneFilterBean>();
            for (ZoneFilterBean state : activity.roomStates) {
                // Every state except ALL is offered.
                if (state.getId() != RoomStatus.ALL.getValue()) {
                    states.add(state);
                }
            }
            // names is built in the same order as states, so the dialog's which index maps
            // straight back to a state id. For example, with ALL dropped from four entries, which
            // 0 is the second original entry.
            String[] names = new String[states.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = states.get(i).getName();
            }
            new AlertDialog.Builder(activity).setTitle(room.getRoom_no() + "号房间更改房态")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.requestChangeRoomState(room, states.get(which).getId());
                        }
                    }).show();
        } else {
            // Only reached when the room is not PREORDER and entryType is not 0; the caller gets
            // the room number with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("room_no", room.getRoom_no());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
