/*
 * Copies the id of the tapped filter item into the fragment's sexId. position indexes the list
 * given at construction, so that list must be in the adapter's order; an out-of-range position
 * throws IndexOutOfBoundsException.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.adapter.FilterGridAdapter;
import com.valdatro.handneartech.bean.ZoneFilterBean;

import java.util.List;

class ZoneFilterSelectListener implements FilterGridAdapter.OnItemClickListener{

    final UpOrDownClockFragment fragment;
    final List<ZoneFilterBean> list;

    ZoneFilterSelectListener(UpOrDownClockFragment fragment, List<ZoneFilterBean> list){
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemclick(int position) {
        fragment.sexId = list.get(position).getId();
    }
}
