/*
 * Retry callback for ChangeRoomStateActivity's loading mask. It does nothing when
 * checkNetWorkWithToast reports no network.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 加载失败后点击重试：从第一页重新请求房间，房类和楼层为空时一并请求
 */
class ChangeRoomStateReloadListener implements ReloadCallback {
    final ChangeRoomStateActivity activity;

    ChangeRoomStateReloadListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.pageNo = 1;
            activity.onRequestStart();
            activity.requestRoomList(true, true);
            // Room types and floors are fetched again only if earlier loads left them empty.
            if (activity.roomTypes.size() == 0) {
                activity.requestRoomTypeList();
            }
            if (activity.floors.size() == 0) {
                activity.requestFloorList();
            }
        }
    }
}
