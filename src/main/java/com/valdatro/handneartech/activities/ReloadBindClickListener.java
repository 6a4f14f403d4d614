/*
 * A tap on the view that owns this listener only attaches ReloadClickListener to tv_reload; the
 * reload itself runs on a later tap of tv_reload.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.R;

class ReloadBindClickListener implements View.OnClickListener {
    final ClientManageActivity activity;

    ReloadBindClickListener(ClientManageActivity clientManageActivity) {
        this.activity = clientManageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.tv_reload).setOnClickListener(new ReloadClickListener(this));
    }
}
