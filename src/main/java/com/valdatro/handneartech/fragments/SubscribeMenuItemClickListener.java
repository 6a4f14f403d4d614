/*
 * Handles the swipe menu on an appointment row: records the row in deletePosition and asks the
 * fragment to confirm deleting that order id.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.bean.AppointmentBean;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuListView;

class SubscribeMenuItemClickListener implements  SwipeMenuListView.OnMenuItemClickListener {

	final SubscribeFragment fragment;

	SubscribeMenuItemClickListener(SubscribeFragment target) {this.fragment = target;}
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

		// 删除
		// delete
		fragment.deletePosition = position;
		// The menu index is not read, so any menu item starts the delete.
		AppointmentBean bean = fragment.appointments.get(position);
		fragment.confirmDeleteAppointment(bean.getOrder_id());
		return false;
	}
}
