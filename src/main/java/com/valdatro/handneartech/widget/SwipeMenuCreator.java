package com.valdatro.handneartech.widget;

/**
 * Fills the swipe menu of a SwipeMenuListView row with its items.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
