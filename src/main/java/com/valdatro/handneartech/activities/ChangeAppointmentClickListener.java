/*
 * Click handler that opens ChangeAppointmentActivity for the appointment held by
 * NewVerrifyAppointmentActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class ChangeAppointmentClickListener
        implements View.OnClickListener
{
    final NewVerrifyAppointmentActivity activity;
    
    ChangeAppointmentClickListener(NewVerrifyAppointmentActivity newverrifyappointmentactivity)
    {
        activity = newverrifyappointmentactivity;
    }

    public void onClick(View v)
    {
        Intent i = new Intent(activity, ChangeAppointmentActivity.class);
        // The appointment is sent under the key appointInfoBean, so the receiving screen must use
        // the same key. The value is read at click time, not when the listener is built.
        i.putExtra("appointInfoBean", activity.appointInfo);
        activity.startActivity(i);
    }
}
