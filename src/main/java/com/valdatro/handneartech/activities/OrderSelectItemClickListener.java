/*
 * Item click handler for OrderSelectProjectActivity's tab list. It moves the view pager to the
 * tapped position, marks that tab as checked in the ProjTypeAdapter and refreshes the list.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.adapter.ProjTypeAdapter;

class OrderSelectItemClickListener implements AdapterView.OnItemClickListener{

    final OrderSelectProjectActivity activity;

    OrderSelectItemClickListener(OrderSelectProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When there is no view pager, the tab check is left unchanged as well, so the list and
        // the pager stay in step.
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(position);
            ((ProjTypeAdapter)activity.tabList.getAdapter()).setCheck(position, true);
            ((ProjTypeAdapter)activity.tabList.getAdapter()).notifyDataSetChanged();
        }
    }
}
