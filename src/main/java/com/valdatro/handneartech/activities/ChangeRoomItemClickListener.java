package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.RoomBean;
import com.valdatro.handneartech.constants.RoomStatus;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.HashMap;

/**
 * 选择房间：留房中的房间先查留房记录（type 100，确认后入单），其他房间直接带回房号
 */
class ChangeRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeRoomStateActivity activity;

    ChangeRoomItemClickListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.rooms.size()) {
            return;
        }
        activity.selectedIndex = position;
        RoomBean room = activity.rooms.get(position);
        if (room.getRoom_status() == RoomStatus.PREORDER.getValue()) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showLoading();
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("roomid", room.getRoom_id());
                activity.handler.setCurrentType(100);
                HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/getroompre.aspx",
                        param, activity.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            } else {
                activity.loadingView.showError();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("room_no", room.getRoom_no());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
