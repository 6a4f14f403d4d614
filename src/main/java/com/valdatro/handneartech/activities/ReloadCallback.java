/*
 * Retry hook for the package project screen: each reload call runs the activity's requestDatas
 * again.
 */
package com.valdatro.handneartech.activities;

/**
 * 加载失败后点击重试：重新请求套餐项目
 */
class ReloadCallback implements com.valdatro.handneartech.ReloadCallback {
    final PackageSelectProjActivity activity;

    ReloadCallback(PackageSelectProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.requestDatas();
    }
}
