/*
 * Reload action for the appointment screen. When the network check passes, it fetches room types
 * only if none are loaded yet, then always requests the reservation info.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class AppointmentReloadListener implements ReloadCallback {

    final VerrifyAppointmentActivity activity;

    AppointmentReloadListener(VerrifyAppointmentActivity holder) {
        this.activity = holder;
    }

    @Override
    public void reload() {
        // With no network, neither request is made.
        if (NetworkUtils.checkNetWorkWithToast()) {
            if (activity.roomTypes == null || activity.roomTypes.size() == 0) {
                activity.requestRoomTypes(false);
            }
            activity.requestReserveInfo();
        }
    }
}
