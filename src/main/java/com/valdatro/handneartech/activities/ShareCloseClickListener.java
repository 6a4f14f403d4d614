/*
 * Click handler that finishes the share detail activity, closing the screen whenever the bound
 * view is tapped.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 关闭分享详情界面
 */
class ShareCloseClickListener implements View.OnClickListener
{
    ShareCloseClickListener(ShareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

    final ShareDetailActivity activity;
}
