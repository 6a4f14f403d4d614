/*
 * Click handler on the receptionist order screen that checks a new room number was typed before
 * opening PositionSelectHavaStatuActivity. An empty field only shows a prompt; otherwise the text
 * goes in the room_no extra and the result comes back under request code 24.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.utils.ToastUtils;

class ReceptionistRoomNoClickListener implements View.OnClickListener {
    final ReceptionistOrderDetailActivity activity;
    ReceptionistRoomNoClickListener(ReceptionistOrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(activity.roomEdit.getText().toString())) {
            ToastUtils.showCustomMessage("请输入新房间号");
        } else {
            Intent intent = new Intent(activity, PositionSelectHavaStatuActivity.class);
            intent.putExtra("room_no", activity.roomEdit.getText().toString());
            activity.startActivityForResult(intent, 24);
        }
    }
}
