/*
 * Applies a filter choice on the room-state screen: the position says which filter receives the
 * selected item's id, then the list restarts from page 1 and is requested again.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.OnItemSelectListener;

class ZoneFilterSelectListener implements OnItemSelectListener {
    final ChangeRoomStateActivity activity;

    ZoneFilterSelectListener(ChangeRoomStateActivity changeRoomStateActivity) {
        this.activity = changeRoomStateActivity;
    }

    @Override
    public void onSelectItem(Object item, int position) {
        ZoneFilterBean filterBean = (ZoneFilterBean) item;
        // 0 sets room type, 1 sets floor and 2 sets room state; any other position changes no
        // filter but still resets and reloads. For position 1 and an item id of 3, floorFilter
        // becomes 3.
        switch (position) {
            case 0:
                this.activity.roomTypeFilter = filterBean.getId();
                break;
            case 1:
                this.activity.floorFilter = filterBean.getId();
                break;
            case 2:
                this.activity.roomStateFilter = filterBean.getId();
                break;
        }
        // The page is reset so the newly filtered list starts from its first page.
        this.activity.pageNo = 1;
        this.activity.requestRoomList(true, true);
    }
}
