/*
 * Title-bar listener that finishes PackageSelectProjActivity, closing the screen with no further
 * step.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 标题栏“取消”：关闭界面
 */
class CancelClickListener implements View.OnClickListener {
    final PackageSelectProjActivity activity;

    CancelClickListener(PackageSelectProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
