package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.bean.SelfCallDragInBean;
class SelfCallClickListener implements View.OnClickListener {
    public SelfCallClickListener(UpOrDownClockAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    final UpOrDownClockAdapter owner;
    final int position;

    @Override
    public void onClick(View view) {
        String positionStart = owner.items.get(position).getPosition();
        // The position text is split on a full-width colon and the part after the first one is the
        // position number, e.g. "label：A1" gives "A1", and "label：" (no seat) gives "".
        String[] positions = positionStart.split("：", -1);

        //进入自助揽客页面
        Intent intent = new Intent(owner.fragment.getActivity(), SelfCallActivity.class);
        SelfCallDragInBean bean = new SelfCallDragInBean();
        bean.setCard_no(owner.items.get(position).getHand_card_no());
        bean.setPosition_no(positions[1]);
        bean.setRoom_no(owner.items.get(position).getRoom_no());
        intent.putExtra("DRAG_IN_BEAN", bean);
        //进入自助揽客页面 类型 1
        intent.putExtra("ENTRY_TYPE", 1);
        // Started from the activity with request code 200, so the result returns to the activity.
        owner.fragment.getActivity().startActivityForResult(intent, 200);
    }
}
