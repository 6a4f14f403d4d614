/*
 * Click handler that finishes the moments guests activity, closing the visitor list screen
 * whenever the bound view is tapped.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 点击关闭界面
 */
class MomentsGuestsFinishListener implements View.OnClickListener
{
    MomentsGuestsFinishListener(MomentsGuestsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

    final MomentsGuestsActivity activity;
}
