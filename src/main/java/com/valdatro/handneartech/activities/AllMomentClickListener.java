/*
 * Click handler that opens CommentListActivity from AllMomentActivity and then hides the
 * activity's new-message layout.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class AllMomentClickListener implements View.OnClickListener {

    final AllMomentActivity activity;

    AllMomentClickListener(AllMomentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        activity.startActivity(intent);
        // GONE is used rather than INVISIBLE, so the layout stops taking up space.
        activity.newMsgLayout.setVisibility(View.GONE);
    }
}
