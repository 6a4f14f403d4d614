/*
 * Click handler that closes whichever Activity was passed to its constructor by calling finish(),
 * so one class serves any Activity subclass.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

class BaseActivityBackListener implements View.OnClickListener{

    final Activity activity;

    BaseActivityBackListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
