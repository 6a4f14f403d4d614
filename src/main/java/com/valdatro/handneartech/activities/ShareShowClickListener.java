/*
 * Shows the share detail page when tapped. It first makes sure the loading view is visible.
 * Without a network it hides that view again after a delay; otherwise it shows the web view, loads
 * the link address and hides the no-network layout.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 显示分享详情
 */
class ShareShowClickListener implements View.OnClickListener
{
    ShareShowClickListener(ShareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //判断是否显示loading界面
        if (!activity.loadingView.isShowing())
        {
            activity.loadingView.show();
        }

        //判断是否有网络
        if (NetworkUtils.getNetworkerStatus() == -1)
        {
            //网络不可用，隐藏进度框
            activity.loadingView.dismissDelay(500);
            return;
        }

        //显示内容
        if (activity.webView != null)
        {
            activity.webView.setVisibility(View.VISIBLE);
            activity.webView.loadUrl(activity.linkAddress);
            activity.noNetworkLayout.setVisibility(View.GONE);
        }
    }

    final ShareDetailActivity activity;
}
