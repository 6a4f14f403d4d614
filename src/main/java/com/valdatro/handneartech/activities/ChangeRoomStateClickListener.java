/*
 * Opens ChangeRoomStateActivity from the receptionist order screen with entry_type set to 1, and
 * waits for its result under request code 200, which the activity's result handling has to match.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class ChangeRoomStateClickListener implements View.OnClickListener {
    final ReceptionistOrderDetailActivity activity;
    ChangeRoomStateClickListener(ReceptionistOrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeRoomStateActivity.class);
        intent.putExtra("entry_type",1);
        activity.startActivityForResult(intent, 200);
    }
}
