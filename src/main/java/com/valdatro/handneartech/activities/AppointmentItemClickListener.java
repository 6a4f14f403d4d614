/*
 * Opens the detail screen for a tapped appointment row, passing its order id, the host's power
 * object and the bean, and waits for a result under request code 101.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.TechAppointmentBean;

class AppointmentItemClickListener implements
		AdapterView.OnItemClickListener {

	final NewAppointmentManageActivity activity;

	AppointmentItemClickListener(NewAppointmentManageActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of appointments indices: position 1 opens appointments[0],
		// and position 0 would ask for index -1.
		TechAppointmentBean bean = activity.appointments
				.get(position - 1);
		Intent intent = new Intent(activity,
				AppointmentDetailActivity.class);
		intent.putExtra("ORDER_ID",
				bean.getOrder_id());
		intent.putExtra("AuthorityBean",
				activity.power);//把权限信息传递过去
		intent.putExtra("APPOINTMENT_DETAIL_BEAN", (Parcelable) activity.appointments.get(position - 1));
		activity.startActivityForResult(intent, 101);
	}
}
