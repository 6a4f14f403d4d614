/*
 * Click handler that sets RESULT_OK and finishes MomentInfoActivity, so an activity that started
 * it for a result receives RESULT_OK.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.view.View;

class MomentInfoFinishListener implements View.OnClickListener {

    final MomentInfoActivity activity;

    MomentInfoFinishListener(MomentInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result has to be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
