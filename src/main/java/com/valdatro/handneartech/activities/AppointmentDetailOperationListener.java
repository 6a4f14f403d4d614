/*
 * Handles the choices in an appointment detail popup. Both operation buttons cancel the
 * appointment through the activity and differ only in the number they pass. Item clicks and the
 * cancel choice do nothing.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ClickActionListener;

class AppointmentDetailOperationListener implements ClickActionListener {


    final AppointmentDetailActivity.AppointmentHandler owner;
    final AppointmentDetailActivity activity;


    AppointmentDetailOperationListener(AppointmentDetailActivity.AppointmentHandler owner, AppointmentDetailActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void clickItem(Object object) {

    }

    @Override
    public void clickItem(int index) {

    }

    /**
     * Operation 1 passes 1 and operation 2 passes 4 to cancelAppointment; these are the only two
     * values this listener ever sends.
     */
    @Override
    public void clickOperation1() {
        activity.cancelAppointment(1);
    }

    @Override
    public void clickOperation2() {
        activity.cancelAppointment(4);
    }

    @Override
    public void clickCancel() {

    }

}
