package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuListView;

/**
 * Index 0 is the delete item, the only one FansMenuCreator adds: the fan is removed from the list
 * and from the server.
 */
class FansMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final FansListActivity activity;

    FansMenuItemClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                if (FansListActivity.deleteFanAt(activity, position)) {
                    activity.noContentView.setVisibility(activity.fansItems.size() == 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
        return false;
    }
}
