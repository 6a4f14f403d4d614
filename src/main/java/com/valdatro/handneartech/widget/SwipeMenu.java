/*
 * Holds one row's menu items in the order SwipeMenuCreator.create adds them; MenuRow builds one
 * view per item, and a click reports that item's index in this list.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items of one SwipeMenuListView row, as its SwipeMenuCreator adds them.
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /**
     * Returns the list itself, so items added through it also reach the row that is built
     * afterwards.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }
}
