/*
 * Relays a pick from a filter list to NewAppointmentManageActivity: the picked ZoneFilterBean's id
 * becomes the activity's selectedState, and then the activity reloads through its refresh method.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.OnItemSelectListener;
import com.valdatro.handneartech.bean.ZoneFilterBean;

/**
 * 状态筛选：按所选状态（0 全部，1-4）重新加载第一页
 */
class NewAppointmentZoneSelectListener implements OnItemSelectListener {
    final NewAppointmentManageActivity activity;

    NewAppointmentZoneSelectListener(NewAppointmentManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object item, int position) {
        this.activity.selectedState = ((ZoneFilterBean) item).getId();
        this.activity.refresh();
    }
}
