/*
 * Closes FansListActivity when the view is clicked, by calling finish on the stored activity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class FansListCloseListener implements View.OnClickListener {
    final FansListActivity activity;

    FansListCloseListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
