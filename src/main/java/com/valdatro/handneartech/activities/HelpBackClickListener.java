/*
 * Click listener that finishes the HelpActivity it was built with, whatever view was clicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class HelpBackClickListener
        implements android.view.View.OnClickListener {

    final HelpActivity activity;

    HelpBackClickListener(HelpActivity helpactivity) {
        activity = helpactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
