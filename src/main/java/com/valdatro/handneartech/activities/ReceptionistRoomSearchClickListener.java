/*
 * Click handler that passes the card number currently typed in cardNoEdit to requestSameCard on
 * the receptionist order screen, with no check of its content.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ReceptionistRoomSearchClickListener implements View.OnClickListener {
    final ReceptionistOrderDetailActivity activity;
    ReceptionistRoomSearchClickListener(ReceptionistOrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.requestSameCard(activity.cardNoEdit.getText().toString());
    }

}
