/*
 * Applies a choice from OrderSelectTechActivity's filter bar to one of its three filter fields. It
 * then reloads the technician list for the current service behind a loading mask.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.OnItemSelectListener;

class OrderSelectTechFilterSelectListener implements OnItemSelectListener {

    final OrderSelectTechActivity activity;

    OrderSelectTechFilterSelectListener(OrderSelectTechActivity holder){
        this.activity = holder;
    }

    // 筛选条件发生变化
    @Override
    public void onSelectItem(Object item, int index) {
        ZoneFilterBean filter = (ZoneFilterBean) item;
        // index is the filter column: 0 status, 1 sort order, 2 level. Any other index changes no
        // filter but still reloads.
        switch (index) {
            case 0:
                activity.statusFilter = filter.getId();
                break;
            case 1:
                activity.orderBy = filter.getId();
                break;
            case 2:
                activity.levelFilter = filter.getId();
                break;
        }
        // 改变筛选条件后重新加载数据
        activity.maskLayer.setTransparentMode(2);
        activity.maskLayer.showLoading();
        // Every reload sends all three filter fields, so the picks made earlier in the other
        // columns stay in force.
        activity.loadTechList(activity.servicesId);
    }
}
