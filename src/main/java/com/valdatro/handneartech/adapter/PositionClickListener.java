package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.ReceptionistOrderDetailActivity;
import com.valdatro.handneartech.bean.PositionBean;

/**
 * On click, hands the chosen seat number back to the hosting activity as RESULT_OK under
 * position_no, then finishes that activity. A null bean still returns RESULT_OK but without the
 * extra. The intent only carries the result; it is not started.
 */
class PositionClickListener implements View.OnClickListener {
	final PositionSelectAdapter owner;
	final PositionBean bean;
	
	PositionClickListener(PositionSelectAdapter owner, PositionBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				owner.fragment.getContext(),
				ReceptionistOrderDetailActivity.class);
		if (bean != null) {
			intent.putExtra(
					"position_no",
					bean.getSeat_no());
		}
		owner.fragment.getActivity().setResult(Activity.RESULT_OK,
				intent);
		owner.fragment.getActivity().finish();
		
		owner.notifyDataSetChanged();
	}
}
