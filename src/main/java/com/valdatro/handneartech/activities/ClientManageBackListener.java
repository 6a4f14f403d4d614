/*
 * Click handler that closes ClientManageActivity by calling finish(), returning the user to
 * whatever lies beneath it on the back stack.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class ClientManageBackListener implements View.OnClickListener {
    final ClientManageActivity activity;

    ClientManageBackListener(ClientManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
