/*
 * Retry callback for the seat screen: once the network check passes, it shows the loading mask and
 * asks the activity's fragment to load again; otherwise nothing is requested.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 加载失败后点击重试：座位列表从第一页重新加载
 */
class PositionSelectReloadListener implements ReloadCallback {
    final PositionSelectActivity activity;

    PositionSelectReloadListener(PositionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.getmViewMask().showLoading();
            activity.fragment.firstTimeLoad();
        }
    }
}
