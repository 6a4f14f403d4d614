/*
 * Builds the comment list's swipe menu with one delete item that has a red-orange background, a
 * width of 90 dp converted through the activity, and a delete icon.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuCreator;
import com.valdatro.handneartech.widget.SwipeMenuItem;

class CommentListSwipeMenuCreator implements SwipeMenuCreator {

    final CommentListActivity activity;

    CommentListSwipeMenuCreator(CommentListActivity activity){
        this.activity = activity;
    }
    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // The background colour is RGB(249, 63, 37).
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // dpToPx converts from density-independent units, so the item keeps the same physical
        // width on screens of any density.
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setIcon(R.drawable.icon_delete);
        menu.addMenuItem(deleteItem);
    }
}
