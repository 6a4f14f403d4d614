/*
 * When the time-card popup's post button is pressed, stores the chosen child items on the adapter
 * row, resets the holder's pay price to 0.0 and asks the activity to refresh.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.widget.TimeCardPopup;

import java.util.ArrayList;

class ItemInfoSaveListener implements TimeCardPopup.OnPostClickListener {
    final ProjectPickerClickListener owner;

    ItemInfoSaveListener(ProjectPickerClickListener projectPickerClickListener) {
        owner = projectPickerClickListener;
    }

    @Override
    public void onpostclick(ArrayList<TimeCardBean.DataBean.ChildDataBean> dataBeans, int position) {
        // position is the row index that ProjectPickerClickListener passed to the popup, so the
        // items go back to the row that opened it.
        owner.holder.outer.activity.itemAdapter.getData().get(position).setItemInfos(dataBeans);
        owner.holder.info.setPayPrice(0.0);
        owner.holder.outer.activity.refresh();
    }
}
