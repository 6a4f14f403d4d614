/*
 * Builds the swipe menu for each appointment row: one action button whose title is "删除".
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuCreator;
import com.valdatro.handneartech.widget.SwipeMenuItem;

class AppointmentSwipeMenuCreator implements SwipeMenuCreator {
    final AppintmentManageActivity activity;

    AppointmentSwipeMenuCreator(AppintmentManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds a single item with a red background. Its width is 90dp turned into pixels for the
     * current screen density, and its title is white at size 16.
     */
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // The width must be in pixels, so dip2px scales 90dp by the screen density.
        deleteItem.setWidth(ScreenUtils.dip2px(this.activity, 90.0F));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(this.activity.getResources().getColor(R.color.white));
        menu.addMenuItem(deleteItem);
    }
}
