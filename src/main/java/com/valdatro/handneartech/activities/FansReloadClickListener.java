/*
 * On click, reloads the fans list by hiding the no-content view and calling the activity's
 * RefreshData. If the network check fails, the view stays shown and nothing is requested.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 点击重新加载：重新请求第一页粉丝
 */
class FansReloadClickListener implements View.OnClickListener {
    final FansListActivity activity;

    FansReloadClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.noContentView.setVisibility(View.GONE);
            activity.RefreshData();
        }
    }
}
