/*
 * Handles taps on the fans list swipe menu. Index 0, the delete item, removes the fan at the row
 * position. It then shows noContentView if the list is now empty and hides it otherwise. Other
 * indexes do nothing, and the method returns false in every case.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuListView;

class FansSwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    final FansListActivity activity;

    FansSwipeMenuItemListener(FansListActivity holder) {
        this.activity = holder;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                //数据移除
                if (activity.fansItems.size() > 0 && activity.fansItems.size() > position) {
                    FansListActivity.deleteFanAt(activity, position);
                    if (activity.fansItems.size() == 0) {
                        activity.noContentView.setVisibility(View.VISIBLE);
                    } else {
                        activity.noContentView.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }
}
