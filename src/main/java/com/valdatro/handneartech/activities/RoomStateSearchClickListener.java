/*
 * Opens the room search screen from the title bar, with a type extra chosen from the activity's
 * entryType.
 */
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
        // 搜索跟随看板的入口：更改房态为 2（结果 501），呼叫服务选房为 3，其他选房为 1
        if (activity.entryType == 0) {
            intent.putExtra("type", 2);
            // Only this branch waits for a result, which comes back to the activity's
            // onActivityResult under request code 501.
            activity.startActivityForResult(intent, 501);
        } else {
            // Any entryType other than 0 and 3, such as 1 or 2, gives type 1.
            intent.putExtra("type", activity.entryType == 3 ? 3 : 1);
            activity.startActivity(intent);
        }
    }
}
