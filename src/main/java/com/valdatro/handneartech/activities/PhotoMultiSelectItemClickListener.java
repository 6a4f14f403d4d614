/*
 * On any item click in the photo multi-select view, tells the activity's adapter to redraw from
 * whatever state it holds; the clicked position is not passed on.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

class PhotoMultiSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final PhotoMultiSelctActivity activity;

    PhotoMultiSelectItemClickListener(PhotoMultiSelctActivity photomultiselctactivity) {
        activity = photomultiselctactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.notifyDataSetChanged();
    }

}
