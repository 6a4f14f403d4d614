/*
 * Opens MomentsEditActivity from AllMomentActivity for a result when clicked.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class AddMomentClickListener implements View.OnClickListener {
    final AllMomentActivity activity;

    AddMomentClickListener(AllMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 512 is the request code the activity's onActivityResult receives when the editor
        // returns.
        activity.startActivityForResult(new Intent(activity,
                MomentsEditActivity.class), 512);
    }
}
