/*
 * Click listener that simply finishes IntroduceActivity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class IntroduceFinishClickListener implements View.OnClickListener {

    final IntroduceActivity activity;

    IntroduceFinishClickListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
