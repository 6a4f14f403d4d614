/*
 * Click listener for a tech-level grid that records the clicked level's id as the order level id
 * of the commodity it was created with.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.adapter.TechLevelAdapter;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.widget.AdapterGridView;

import java.util.List;

class TechLevelItemClickListener implements TechLevelAdapter.ItemClickListener {

    final ReceptionistOrderDetailActivity activity;
    final AdapterGridView gridView;
    final CommodityBean commodity;

    TechLevelItemClickListener(ReceptionistOrderDetailActivity activity, AdapterGridView gridView, CommodityBean commodity) {
        this.activity = activity;
        this.gridView = gridView;
        this.commodity = commodity;
    }

    @Override
    public void onItemclick(int position) {
        // The grid's adapter must be a TechLevelAdapter, and position must index its list.
        TechLevelAdapter adapter = (TechLevelAdapter) gridView.getAdapter();
        List<TechLevelBean> list = adapter.getList();

        // This is the same object as the field, so the setter changes the caller's commodity.
        CommodityBean mCurrentCommodity = commodity;
        mCurrentCommodity.setOrderlevelid(list.get(position).getLevel_id());
    }
}
