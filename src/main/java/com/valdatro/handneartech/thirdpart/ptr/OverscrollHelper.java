package com.valdatro.handneartech.thirdpart.ptr;

/**
 * Passes a wrapped view's overscroll (a fling or drag past its start or end) on to its
 * pull-to-refresh view, which shows the header or footer for a moment.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
            int scrollY, int scrollRange, boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() == com.valdatro.handneartech.widget.Orientation.VERTICAL;
        int delta = vertical ? deltaY : deltaX;
        int scroll = vertical ? scrollY : scrollX;
        int newScroll = scroll + delta;
        // A touch drag past an end is the pull itself, which the view handles.
        if (isTouchEvent) {
            return;
        }
        if (newScroll < 0) {
            view.showOverscroll(newScroll, true);
        } else if (newScroll > scrollRange) {
            view.showOverscroll(newScroll - scrollRange, false);
        }
    }
}
