/*
 * Forwards a zone filter chosen in a picker to the appointment screen by storing the selected
 * item's id as stateFilter and reloading the appointment list.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.OnItemSelectListener;

class AppointmentZoneSelectListener implements OnItemSelectListener {

    final AppintmentManageActivity activity;
    AppointmentZoneSelectListener(final AppintmentManageActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onSelectItem(final Object o, final int n) {
        // The item must be a ZoneFilterBean, or the cast throws; the position n is not used.
        final int id = ((ZoneFilterBean) o).getId();
        this.activity.stateFilter = id;
        this.activity.loadAppointments();
    }
}
