package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

/**
 * 标题栏“搜索”：按房号搜索房间
 */
class RoomStateSearchClickListener implements View.OnClickListener {
    final ChangeRoomStateActivity activity;

    RoomStateSearchClickListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RoomSearchActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
