package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuCreator;
import com.valdatro.handneartech.widget.SwipeMenuItem;

/**
 * Gives each fan row a single delete item, 90 dp wide, so it arrives as index 0 in
 * FansMenuItemClickListener.
 */
class FansMenuCreator implements SwipeMenuCreator {

    final FansListActivity activity;

    FansMenuCreator(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(FansListActivity.dpToPxFor(activity, 90));
        deleteItem.setIcon(R.drawable.icon_delete);
        menu.addMenuItem(deleteItem);
    }
}
