/*
 * Opens MomentsEditActivity for a result when the add button is tapped, so its result comes back
 * to MomentsActivity under request code 0x200.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class MomentsAddClickListener implements View.OnClickListener {
    final MomentsActivity activity;

    MomentsAddClickListener(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MomentsEditActivity.class);
        activity.startActivityForResult(intent, 0x200);
    }
}
