/*
 * Opens NewVerrifyAppointmentActivity for a tapped row of AppintmentManageActivity's list, and
 * passes that row's order id as the "order_id" extra.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppointmentManageItemClickListener implements AdapterView.OnItemClickListener {
    final AppintmentManageActivity activity;

    AppointmentManageItemClickListener(AppintmentManageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap at position 1 reads appointmentList index 0, and a tap at position 5 reads index
        // 4.
        Intent intent = new Intent(this.activity, NewVerrifyAppointmentActivity.class);
        // position is offset by one for the list header
        intent.putExtra("order_id", this.activity.appointmentList.get(position - 1).getOrder_id());
        this.activity.startActivity(intent);
    }
}
