/*
 * Click listener that finishes the ProjReplaceableListActivity it holds, whichever view was
 * clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ProjReplaceableFinishListener implements View.OnClickListener {

    final ProjReplaceableListActivity activity;

    ProjReplaceableFinishListener(ProjReplaceableListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
