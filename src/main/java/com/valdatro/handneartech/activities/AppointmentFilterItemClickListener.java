/*
 * Handles a tap on an entry in the appointment group popup. It shows the chosen group's name on
 * the screen's group button, closes the popup, stores that group's id as the state filter and
 * reloads the appointments. The filter is set before the reload so the reload uses it.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class AppointmentFilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AppintmentManageActivity.GroupPopupWindow popup;
    final AppintmentManageActivity activity;
    /**
     * Cast to AppintmentManageActivity on each tap, so it must be that activity or the cast
     * throws.
     */
    final Context context;

    AppointmentFilterItemClickListener(AppintmentManageActivity.GroupPopupWindow popup, AppintmentManageActivity activity, Context context) {
        this.popup = popup;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.groupButton.setText(popup.groups.get(i).getName());
        popup.dismiss();
        ((AppintmentManageActivity)context).stateFilter = popup.groups.get(i).getId();
        ((AppintmentManageActivity)context).loadAppointments();
    }
}
