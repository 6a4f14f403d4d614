/*
 * Click callback for appointment operations: the first operation cancels the appointment with code
 * 2 and the second with code 3, while item and cancel clicks do nothing.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ClickActionListener;

/**
 * 预排操作回调
 */
class AppointmentOperationCallback implements ClickActionListener
{
    AppointmentOperationCallback(AppointmentDetailActivity.AppointmentHandler holder, AppointmentDetailActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void clickOperation1()
    {
        // The two operations differ only in this argument; both go through the activity's
        // cancelAppointment.
        activity.cancelAppointment(2);
    }

    @Override
    public void clickOperation2()
    {
        activity.cancelAppointment(3);
    }

    @Override
    public void clickItem(Object o)
    {

    }

    @Override
    public void clickItem(int index)
    {

    }

    @Override
    public void clickCancel()
    {

    }

    final AppointmentDetailActivity.AppointmentHandler holder;
    final AppointmentDetailActivity activity;
}
