/*
 * Copies the level id of the tapped item into the fragment's levelId. position indexes the list
 * given at construction, so that list must be in the adapter's order; an out-of-range position
 * throws IndexOutOfBoundsException.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.adapter.TechLevelAdapter;
import com.valdatro.handneartech.bean.TechLevelBean;

import java.util.List;

class TechLevelSelectListener implements TechLevelAdapter.ItemClickListener{
    final UpOrDownClockFragment fragment;
    final List<TechLevelBean> list;

    TechLevelSelectListener(UpOrDownClockFragment fragment, List<TechLevelBean> list){
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemclick(int position) {
        fragment.levelId = list.get(position).getLevel_id();
    }
}
