/*
 * Opens the change-room screen for the clicked row of UpOrDownClockAdapter. On click it reads that
 * row's item from owner.items and copies its bed, hand card, room and order service id into a
 * RoomTechInfoBean and a fuller TechInfoBean. It attaches both beans to one Intent with an entry
 * type of 1 and starts the screen for a result through the fragment's host activity. The position
 * is fixed when the listener is built, so it must still index the same item in owner.items when
 * the click arrives.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.ChangeRoomInClockRoomManagerActivity;
import com.valdatro.handneartech.bean.RoomTechInfoBean;
import com.valdatro.handneartech.bean.TechInfoBean;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class ChangeRoomClickListener implements View.OnClickListener {
	final UpOrDownClockAdapter owner;
	final int position;

	ChangeRoomClickListener(UpOrDownClockAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// setVoice(0) runs only when the fragment's upClockOpenMode flag is set; otherwise the
		// click goes straight to building the Intent.
		if (owner.fragment.upClockOpenMode) {
			owner.fragment.setVoice(0);
		}
		Intent intent = new Intent(owner.fragment.getActivity(),
				ChangeRoomInClockRoomManagerActivity.class);
		RoomTechInfoBean roomTechinfoBean = new RoomTechInfoBean();
		// The bed number is the row's position text with the "位置：" prefix removed, so "位置：3"
		// becomes "3"; a null or empty position gives "".
		roomTechinfoBean
				.setBed_no(TextUtils.isEmpty(owner.items.get(position)
						.getPosition()) ? "" : owner.items.get(position)
						.getPosition().replace("位置：", ""));
		roomTechinfoBean.setHand_card_no(owner.items.get(position)
				.getHand_card_no());
		roomTechinfoBean.setRoom_no(owner.items.get(position).getRoom_no());
		roomTechinfoBean.setOrderserviceid(owner.items.get(position).getId()
				+ "");
		intent.putExtra("KEY_DILIVER_BEAN", roomTechinfoBean);

		TechInfoBean techInfoBean = new TechInfoBean();
		techInfoBean.setNew_bill_item_id("");
		techInfoBean.setCard_no(owner.items.get(position).getHand_card_no());
		techInfoBean.setClock_type(owner.items.get(position).getClock_type());
		techInfoBean.setOrderserviceid(owner.items.get(position).getId());
		techInfoBean.setRoom_no(owner.items.get(position).getRoom_no());
		// Unlike the bed number above, this keeps the position text with its prefix and only swaps
		// null or empty for "".
		techInfoBean.setPosition(TextUtils.isEmpty(owner.items.get(position)
				.getPosition()) ? "" : owner.items.get(position).getPosition());
		techInfoBean.setServer_id(0);
		// The technician label is the name followed by the number in parentheses, both read from
		// HandNearUserInfo; name A and number 12 give "A(12)".
		techInfoBean.setTech_no(HandNearUserInfo.getInstance(
				AppLoader.getInstance()).getTechnician_name()
				+ "("
				+ HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getTechnician_no() + ")");
		// The service time is divided by 60 before the minutes suffix is added; if the getter
		// returns an integer type the remainder is dropped, so 5430 gives "90分钟".
		techInfoBean.setServicetime((owner.items.get(position).getService_time() / 60)
				+ "分钟");
		techInfoBean.setLeveltitle("");
		techInfoBean.setServer_type(owner.items.get(position).getProj_name());
		intent.putExtra("ENTRY_TYPE", 1);
		intent.putExtra("KEY_DETAIL_BEAN", techInfoBean);
		// The screen is started from the host activity with request code 0, so the result goes to
		// that activity's onActivityResult.
		owner.fragment.getActivity().startActivityForResult(intent, 0);

	}
}
