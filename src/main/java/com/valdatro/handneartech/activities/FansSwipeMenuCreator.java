/*
 * Builds the swipe menu for each fans row with one delete item. The item has a red-orange
 * background of RGB 249, 63, 37, a width of 90 dp converted to pixels by
 * FansListActivity.dpToPxFor, and the icon_delete drawable. Because it is the only item, it
 * arrives as index 0 in FansSwipeMenuItemListener.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuCreator;
import com.valdatro.handneartech.widget.SwipeMenuItem;

class FansSwipeMenuCreator implements SwipeMenuCreator {

    final FansListActivity activity;

    FansSwipeMenuCreator(FansListActivity holder){
        this.activity = holder;
    }

    @Override
    public void create(SwipeMenu menu) {
        //插入的对象是一个菜单对象
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

        deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                63, 37)));

        deleteItem.setWidth(FansListActivity.dpToPxFor(activity, 90));

        deleteItem.setIcon(R.drawable.icon_delete);

        menu.addMenuItem(deleteItem);
    }
}
